package video.chat.girls.boys.friends.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.Callbacks;
import unnamed.MarketStrings;
import unnamed.PromoApp;
import unnamed.PromoConfig;
import unnamed.PromoModule;

import video.chat.girls.boys.friends.R;

/**
 * The market: the promo apps from the server, each with its icon, title, users and a download
 * button that opens it in the market. Also opened by myapp://market links.
 */
public class ThreadsActivity extends AppCompatActivity {

    public static void showMarketActivity(Context context) {
        context.startActivity(new Intent(context, ThreadsActivity.class));
    }

    /**
     * True for an ACTION_VIEW myapp://market intent, and then the market is opened.
     */
    public static boolean matchMarketIntent(Intent intent, Context context) {
        Uri uri = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null
                || !"myapp".equals(uri.getScheme()) || !"market".equals(uri.getHost())) {
            return false;
        }
        showMarketActivity(context);
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threads_activity);
        TextView header = findViewById(R.id.tv_market);
        header.setText(MarketStrings.MARKET.getValue());
        header.setCompoundDrawablesWithIntrinsicBounds(PromoConfig.INSTANCE.getPlayMarketIcon(), 0, 0, 0);
        LinearLayout list = findViewById(R.id.ll_promo);
        // Rows are added to the layout one by one in the list's order, with no recycling, so each
        // onCreate loads and builds the whole list again.
        PromoModule.getInstance().loadPromo(new Callbacks.ResponseCallback<List<PromoApp>, Integer>() {
            @Override
            public void onSuccess(List<PromoApp> apps) {
                for (PromoApp app : apps) {
                    View row = getLayoutInflater().inflate(R.layout.promo_item, list, false);
                    // Picasso shows the no-picture icon until the app's icon loads.
                    Picasso.with(ThreadsActivity.this).load(app.getIconUrl())
                            .placeholder(PromoConfig.INSTANCE.getNoPictureIcon())
                            .into((ImageView) row.findViewById(R.id.iv_icon));
                    ((TextView) row.findViewById(R.id.tv_title)).setText(app.getTitle());
                    TextView users = row.findViewById(R.id.tv_users);
                    users.setText(String.valueOf(app.getUsers()));
                    users.setCompoundDrawablesWithIntrinsicBounds(PromoConfig.INSTANCE.getUsersIcon(), 0, 0, 0);
                    ImageButton download = row.findViewById(R.id.btn_download);
                    download.setImageResource(PromoConfig.INSTANCE.getDownloadIcon());
                    // Each button captures its own app, so a click opens that app's package in the
                    // market.
                    download.setOnClickListener(v -> startActivity(PromoModule.marketIntent(app.getPackageName())));
                    list.addView(row);
                }
            }

            @Override
            public void onError(Integer errorCause) {
                header.setText(R.string.promo_load_failed);
            }
        });
    }
}
