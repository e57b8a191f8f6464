package landator.com.mibox2.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EmailUtilities {

    /**
     * Starts an email app on a new message to the recipients, with the subject and body filled in.
     */
    public static void emailCompose(String[] recipients, String subject, String body, Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(emailIntent);
    }
}
