package app.callback;

import Ra.e_2;

import tc.H_2;

public interface ResultCallback {
    /**
     * Callers get back a plain Object and must cast it themselves.
     */
    Object resolve(H_2 response, e_2 cont);
}
