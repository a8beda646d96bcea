/*
 * Static helpers that show long-duration toasts, either from given text or from a string resource
 * id resolved through the context.
 */
package com.nd.slp.student.baselibrary;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.Hack;

public class PromptManager {
	public PromptManager() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(Context context, int text) {
		Toast.makeText(context, context.getText(text), Toast.LENGTH_LONG).show();
	}
}
