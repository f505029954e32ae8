/*
 * Gson model holding the "saveresult" integer; ProfileUpdateController counts only 1 as saved.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveResultBody {
    @Expose
    @SerializedName("saveresult")
    private Integer saveResult;

    public SaveResultBody() {
    }

    public Integer getSaveResult() {
        return this.saveResult;
    }
}
