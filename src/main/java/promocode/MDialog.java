/*
 * Shows a dialog as soon as it is constructed. Its More apps button opens the developer's store
 * page, and Close has no listener so it only dismisses.
 */
package promocode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Promotes the developer's other apps. Constructing it shows the dialog.
 */
public class MDialog {

    public MDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("Find more apps from the same developer on the store.")
                .setPositiveButton("More apps", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // ACTION_VIEW with a web address lets the system choose which installed
                        // app opens it.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                        context.startActivity(i);
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }
}
