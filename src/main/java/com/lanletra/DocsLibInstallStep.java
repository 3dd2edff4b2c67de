/*
 * Runs one step of the rendering-library install flow against the activity of its
 * DocsLibInstaller; the action code picks the step. Code 0 shows a processing message, and code 1
 * hides progress, marks the activity for a rebuild and refreshes it. Code 2 hides progress and
 * shows an error, and any other code hides progress and asks the user whether to continue
 * installing.
 */
package com.lanletra;

public final class DocsLibInstallStep implements Runnable
{
    public final byte action;
    public final DocsLibInstaller host;

    public DocsLibInstallStep(DocsLibInstaller host, byte action)
    {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
        case 0:
            ActivityPrintDocs docs0 = host.activity;

            docs0.showProgress(docs0.getResources().getString(R.string.message_processing));

            break;

        case 1:
            ActivityPrintDocs docs1 = host.activity;

            docs1.hideProgress();

            // The flag is set before refreshUi is called, so a refresh that reads it sees the new
            // value.
            docs1.needsRebuild = true;
            docs1.refreshUi();

            break;


        case 2:
            ActivityRoot docs2 = host.activity;

            docs2.hideProgress();
            docs2.showError(null);

            break;

        default:
            ActivityRoot docs3 = host.activity;

            docs3.hideProgress();

            // No dialog is shown on a finishing activity, since a window cannot be attached to it.
            if (!docs3.finishing)
            {
                DialogBuilder builder = new DialogBuilder(docs3);

                builder.setTitle(R.string.dialog_action_required_title);
                builder.setMessage(R.string.dialog_action_required_text_install_rendering_library);
                // The dialog cannot be cancelled, so the user must choose: continue starts a new
                // installer, and cancel finishes the activity.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.button_continue, (dialog, which) -> {
                    ActivityPrintDocs docs = host.activity;
                    // This replaces the activity's renderThread reference with a fresh
                    // DocsLibInstaller created with true and starts it.
                    docs.renderThread = new DocsLibInstaller(docs, true);
                    docs.renderThread.start();
                });
                builder.setNegativeButton(R.string.button_cancel, (dialog, which) -> host.activity.finish());

                builder.show();
            }

            break;
        }
    }
}
