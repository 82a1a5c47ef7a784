/*
 * Gson-mapped body of a reward system message: titles plus a rewards array that stays null when
 * the JSON has none. SystemMessageFragment reads the title, the post title and the rewards;
 * mainTitle is not read there.
 */
package org.pelrirel.android.seasons.view.messages;

import com.google.gson.annotations.SerializedName;

public class SystemMessageContent {

    @SerializedName("mainTitle")
    private String mainTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("postTitle")
    private String postTitle;
    @SerializedName("rewards")
    private MessageRewardItem[] rewards;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public MessageRewardItem[] getRewards() {
        return rewards;
    }
}
