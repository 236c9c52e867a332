package com.elvalio.resume;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Small helpers shared by every screen: network check, toasts, e-mail checks and addresses,
 * sharing and opening resume PDFs, focus and asset images. The backend's address and its
 * authorization header come from server.properties.
 */
public class GlobalTasks {

    public static String SERVER_URL;
    public static String AUTHORIZATION_TOKEN_KEY;
    public static String AUTHORIZATION_TOKEN_VALUE;

    static {
        Properties settings = new Properties();
        try (InputStream in = GlobalTasks.class.getResourceAsStream("/server.properties")) {
            settings.load(in);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        SERVER_URL = settings.getProperty("server.url");
        AUTHORIZATION_TOKEN_KEY = settings.getProperty("authorization.key");
        AUTHORIZATION_TOKEN_VALUE = settings.getProperty("authorization.value");
    }

    public static boolean isNetworkOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToastMessage(String message, Context context, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * True when the username is not acceptable: it must be 3 to 30 letters, digits, dots or
     * underscores.
     */
    public static boolean checkUserName(String username) {
        return !username.matches("[A-Za-z0-9._]{3,30}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The e-mail addresses among the device's accounts; empty when there are none.
     */
    public static String[] getAllEmailAccounts(Context context) {
        List<String> emails = new ArrayList<String>();
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (isValidEmail(account.name) && !emails.contains(account.name)) {
                emails.add(account.name);
            }
        }
        return emails.toArray(new String[0]);
    }

    /**
     * The first e-mail address among the device's accounts, or "" when there is none.
     */
    public static String getEmail(Context context) {
        String[] emails = getAllEmailAccounts(context);
        return emails.length > 0 ? emails[0] : "";
    }

    private static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Offers the e-mail apps a message with the given PDFs attached.
     */
    public static void email(Context context, List<String> filePaths, String whichApp) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String path : filePaths) {
            uris.add(uriOf(context, new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Resume");
        intent.putExtra(Intent.EXTRA_TEXT, "Resume made with " + whichApp);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Send resume"));
    }

    public static void open_pdf(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(context, file), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToastMessage("No application found to open the PDF", context, Toast.LENGTH_LONG);
        }
    }

    public static void forceFocusOnView(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * The picture assets/<name>.png, or null when it cannot be read.
     */
    public static Drawable getAssetImage(Context context, String name) {
        try (InputStream in = context.getAssets().open(name + ".png")) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
