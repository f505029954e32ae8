/*
 * Serializable Gson model of a run count and whether the user has voted, with value equality over
 * both fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteSettings implements Serializable {
    @Expose
    @SerializedName("run_count")
    private int runCount;
    @Expose
    @SerializedName("is_voted")
    private boolean isVoted;

    public VoteSettings() {
    }

    public VoteSettings(int runCount, boolean isVoted) {
        this.runCount = runCount;
        this.isVoted = isVoted;
    }

    public void setVoted(boolean voted) {
        this.isVoted = voted;
    }

    public void setRunCount(int count) {
        this.runCount = count;
    }

    /**
     * Reader for isVoted. Gson works with the fields, not with this method.
     */
    public boolean checkVoted() {
        return this.isVoted;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            VoteSettings that = (VoteSettings)o;
            return this.runCount != that.runCount?false:this.isVoted == that.isVoted;
        } else {
            return false;
        }
    }

    public int getRunCount() {
        return this.runCount;
    }

    public int hashCode() {
        // Consistent with equals. For example, runCount 3 and voted gives 3*31+1 = 94, and the
        // same count unvoted gives 93.
        return this.runCount * 31 + (this.isVoted ? 1 : 0);
    }

    public String toString() {
        return "VoteSettings{runCount=" + this.runCount + ", isVoted=" + this.isVoted + '}';
    }
}
