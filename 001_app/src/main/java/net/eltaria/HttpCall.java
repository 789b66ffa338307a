/*
 * Contract for one network exchange: preparing, sending or queueing a request, reading a
 * response's length and body, then cancelling or releasing it.
 */
package net.eltaria;

import Zb.B_2;
import Zb.D_2;

import app.network.routing.f_2;

import oc.a0_2;
import oc.c0_2;

public interface HttpCall {

    void prepare();

    a0_2 fetch(B_2 request, long maxSizeBytes);

    f_2 getTimeline();

    void cancel();

    long contentLength(D_2 response);

    void enqueue(B_2 request);

    D_2.a_2 createSink(boolean cacheFlag);

    void release();

    c0_2 openResponse(D_2 response);
}
