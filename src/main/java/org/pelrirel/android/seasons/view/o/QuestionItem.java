package org.pelrirel.android.seasons.view.o;

/**
 * One FAQ entry: string resources for its title, short description and answer (-1 for none), and
 * the image id that QuestionProvider.getCategoryCode maps to a building category.
 */
public class QuestionItem {

    /**
     * No value is checked here; an id of -1 must be tested before it is looked up as a resource.
     */
    public QuestionItem(int titleId, int descriptionId, int answerId, int imageId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.answerId = answerId;
        this.imageId = imageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getImageId() {
        return imageId;
    }

    private final int titleId;
    private final int descriptionId;
    private final int answerId;
    private final int imageId;
}
