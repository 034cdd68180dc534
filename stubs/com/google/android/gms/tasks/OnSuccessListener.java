// Stand-in for Play services Tasks' OnSuccessListener (com.google.android.gms.tasks).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
