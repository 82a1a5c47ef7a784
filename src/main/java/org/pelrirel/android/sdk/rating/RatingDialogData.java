package org.pelrirel.android.sdk.rating;

/**
 * The class provides data structure for the rating dialog's customization.
 */
public final class RatingDialogData {

    /**
     * Custom rating dialog title value.
     */
    private String title;

    /**
     * Custom rating dialog question text.
     */
    private String question;

    /**
     * Custom text for the button that will redirect the user to market app page for your application.
     */
    private String positiveButtonText;

    /**
     * Custom text for the negative button.
     */
    private String negativeButtonText;

    public RatingDialogData() {
        title = "Rate us!";
        question = "If you like us please take your time to rate us in Google Play too ?";
        positiveButtonText = "Ok";
        negativeButtonText = "Cancel";
    }

    /**
     * Nulls are allowed here; the getters replace them with the defaults.
     */
    public RatingDialogData(final String title, final String question, final String positiveButtonText, final String negativeButtonText) {
        this.title = title;
        this.question = question;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }

    public String getTitle() {
        return (title == null || title.isEmpty()) ? "Rate us!" : title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getQuestion() {
        return (question == null || question.isEmpty()) ? "If you like us please take your time to rate us in Google Play too ?" : question;
    }

    public void setQuestion(final String question) {
        this.question = question;
    }

    public String getPositiveButtonText() {
        return (positiveButtonText == null || positiveButtonText.isEmpty()) ? "Ok" : positiveButtonText;
    }

    public void setPositiveButtonText(final String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNevativeButtonText() {
        return (negativeButtonText == null || negativeButtonText.isEmpty()) ? "Cancel" : negativeButtonText;
    }

    public void setNevativeButtonText(final String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

}
