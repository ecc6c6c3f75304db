package com.velravik.video.sdk.platform.entity;

class Session$120$1 implements Runnable {
    final Session$120 outer;
    Session$120$1(Session$120 outer)
    {
        this.outer = outer;
    }

    public void run()
    {
        Session.initDomain();
    }
}
