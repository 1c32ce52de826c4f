package com.seldato.click.App;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.seldato.click.Action.DoActionUtils;
import com.seldato.click.Bean.SQL.ActionBean;

/**
 * 动作任务队列
 */
public class MyJob extends Job {
    ActionBean mActionBean;
    String TAG = "Myjob";
    /**
     * Wraps one action so it runs through the job queue. The action must not be null, since onRun
     * reads its name straight away.
     */
    public MyJob(ActionBean actionBean) {
        // Priority 1 for the job queue. Every action job gets the same priority, so none of them
        // jumps ahead of another.
        super(new Params(1));
        this.mActionBean = actionBean;
    }


    @Override
    public void onAdded() {
        Log.i(TAG, "  Onadded");
    }

    @Override
    public void onRun() throws Throwable {
        Log.i(TAG, mActionBean.getActionName());
        // An exception thrown here goes to shouldReRunOnThrowable, so this method does not catch
        // it.
        DoActionUtils.doAction(mActionBean);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
