/*
 * Drains the activity's renderQueue one PageView at a time, using the activity object as the lock
 * for the queue, the renderDelay flag and renderThread. Views still attached to a window are
 * rendered on this thread through renderPage; detached ones go to the UI thread in a
 * PageInvalidator. Once the queue is empty the thread clears activity.renderThread and ends.
 */
package com.lanletra;

public final class PageRenderThread extends Thread
{
	public PageRenderThread(ActivityPrint a)
	{
		activity = a;
	}

    @Override
    public final void run()
    {
        while (true)
        {
            try
            {
                boolean delay;

                synchronized (activity)
                {
                    delay = activity.renderDelay[0];
                    activity.renderDelay[0] = false;
                }

                if (delay)
                    Thread.sleep(250L);

                ActivityPrint.PageView view;

                synchronized (activity)
                {
                    // If the flag was set again during the 250 ms sleep, the wait starts over, so
                    // rendering resumes only after a pause with no new delay request.
                    if (activity.renderDelay[0])
                        continue;

                    if (activity.renderQueue.size() == 0)
                        break;
                    else
                    {
                        view = (ActivityPrint.PageView) activity.renderQueue.remove(0);
                    }
                }

                boolean attached = view.isAttachedToWindow();

                if (!attached)
                {
                    activity.runOnUiThread(new PageInvalidator(view));
                }
                else
                {
                    activity.renderPage(view);
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();

                App.reportError(null, t);
            }
        }

        synchronized (activity)
        {
            activity.renderThread = null;
        }
    }

    public final ActivityPrint activity;
}
