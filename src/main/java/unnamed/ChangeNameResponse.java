/*
 * Gson model for the response. The object under the "ChangeName" key is read as a SaveResultBody.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeNameResponse {
    @Expose
    @SerializedName("ChangeName")
    private SaveResultBody changeName;

    public ChangeNameResponse() {
    }

    public SaveResultBody getChangeName() {
        return this.changeName;
    }
}
