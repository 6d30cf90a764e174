package app.premium.ui;

import android.content.DialogInterface;

/**
 * Used to assign a custom question of security selected by the client.
 *
 */
public final class SecurityQuestionClickListener implements DialogInterface.OnClickListener {
    /**
     * The response handler used to recover the current fragment.
     */
    public final SecurityQuestionsResponseHandler owner;

    /**
     * Remember the questions list to get the question selected when the user
     * choose one of them.
     */
    public final String[] questions;

    /**
     * Construct an instance that assigns the owner and questions parameters to their respective destinations.
     *
     * @param owner     The response handler used to recover the current fragment.
     * @param questions The list of questions to show on the question selection dialog,.
     */
    public SecurityQuestionClickListener(SecurityQuestionsResponseHandler owner, String[] questions) {
        this.owner = owner;
        this.questions = questions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // owner is the response handler; its own owner is the fragment whose fields are updated.
        RegisterUserFragment fragment = owner.owner;
        // which indexes the list the dialog showed, so questions must be the same array passed to
        // the dialog.
        fragment.secretQuestionView.setText(questions[which]);
        // The earlier validation error is cleared now that a question has been chosen.
        fragment.secretQuestionView.setError(null);
    }
}
