/*
 * Wraps Session.initDomain in a Runnable so that it can be run through AsyncTask.execute.
 */
package com.velravik.video.sdk.platform.entity;

class InitDomainRunnable implements Runnable {
    final PortCheckResendHandler outer;
    InitDomainRunnable(PortCheckResendHandler outer)
    {
        this.outer = outer;
    }

    public void run()
    {
        Session.initDomain();
    }
}
