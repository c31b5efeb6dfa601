package com.game.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommom {

    /** duration in milliseconds; 3500 and more shows a long toast. */
    public static void ToastShow(Context context, String msg, int duration, int type) {
        // Android toasts have only two lengths, so every duration maps to one of them.
        Toast.makeText(context, msg, duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
