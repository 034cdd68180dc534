// Stand-in for Play services Tasks' OnTokenCanceledListener (com.google.android.gms.tasks).
package com.google.android.gms.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
