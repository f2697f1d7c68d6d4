// Stand-in for the Easemob helpdesk SDK: outcome of a ChatClient call.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
