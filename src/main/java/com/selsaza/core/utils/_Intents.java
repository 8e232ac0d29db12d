package com.selsaza.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class _Intents {

    /**
     * Opens the dialer with the number filled in; placing the call is left to the user, so no
     * call permission is needed.
     */
    public static void dialPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
