/*
 * A single click handler for the settings screen, whose action code picks what a tap does. The
 * actions are: open the place search for filter 1 or 2, open an about page in WebActivity, compose
 * a support email, open the app's store listing, share an app logo with a download link, open a
 * social media page, or open the system notification settings for this app. Each branch reads what
 * it needs from the SettingsFragment and AppPrefs at click time, and nothing is kept between
 * clicks. Failures in the email and share branches are logged and shown to the user with a
 * MessageBar on the fragment's binding container.
 */
package app.placesearch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import databinding.FragmentSettingsBinding;
import config.LibraryConfig;
import app.map.AppPrefs;
import app.ui.MessageBar;
import kotlin.jvm.internal.Intrinsics;
import org.syberel.terremoto.R;
import org.syberel.terremoto.WebActivity;
import org.syberel.terremoto.ui.settings.SettingsFragment;

    public final class SettingsClickListener implements View.OnClickListener {
        /**
         * 0 and 1 open place search, 2 to 6 pick the other actions, and any other value opens
         * notification settings.
         */
        public final int action;
        public final SettingsFragment fragment;

        public SettingsClickListener(int action, SettingsFragment fragment) {
            this.action = action;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            switch(action) {
                case 0:
                    SettingsFragment this$0 = fragment;
                    // The argument, 1 or 2, is the filter slot whose place is being chosen.
                    this$0.showPlaceSearchFragment(1);
                    return;
                case 1:
                    SettingsFragment this$02 = fragment;
                    this$02.showPlaceSearchFragment(2);
                    return;
                case 2:
                    SettingsFragment this$03 = fragment;
                    Context context = this$03.getContext();
                    // The first entry of the configuration's locale list sets the page language; a
                    // missing context, resources, configuration or list leaves locale null.
                    Locale locale = null;
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            Configuration configuration = resources.getConfiguration();
                            if (configuration != null) {
                                LocaleList locales = configuration.getLocales();
                                if (locales != null) {
                                    locale = locales.get(0);
                                }
                            }
                        }
                    }
                    String language = locale != null ? locale.getLanguage() : null;
                    // Example: with device language "it" the query carries lang=it, d set to the
                    // AppPrefs UDID, and dark=false; a null language falls back to "en". dark is
                    // always sent as "false".
                    String url = String.format("%s?lang=%s&d=%s&dark=%s", Arrays.copyOf(new Object[]{"https://seismoapp.example/v2-app_html/about.php", language == null ? "en" : language, AppPrefs.getUdid(), "false"}, 4));
                    SettingsFragment this$04 = fragment;
                    String tag = this$04.getLogTag();
                    String str = "settings url: " + url;
                    // If logging is off and LibraryConfig is not initialised, this throws
                    // IllegalStateException before the web page is opened.
                    if (!LibraryConfig.logEnabled) {
                        if (LibraryConfig.config == null) {
                            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                        }
                    } else {
                        Log.d(tag, str != null ? str : "(null)");
                    }

                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    Intent webModalIntent = new Intent(fragment.requireContext(), WebActivity.class);
                    webModalIntent.putExtra("extra_url", url);
                    webModalIntent.putExtra("extra_title", fragment.getString(R.string.info_e_termini_di_servizio));
                    fragment.startActivity(webModalIntent);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // Slides the web screen up from below; 0 gives the current screen no exit
                        // animation.
                        activity.overridePendingTransition(R.anim.slide_in_up, 0);
                    }
                    return;
                case 3:
                    try {
                        String subject = "Seismo android support - " + AppPrefs.getUdid();
                        // ACTION_SENDTO with a bare mailto: URI resolves only to apps that handle
                        // mailto links; the address and subject travel as extras.
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                        sendIntent.setData(Uri.parse("mailto:"));
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "android@seismoapp.example" });
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        // With no matching app resolveActivity returns null, and a message is
                        // shown instead of starting an activity.
                        if (sendIntent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                            fragment.startActivity(sendIntent);
                        } else {
                            FragmentSettingsBinding binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            MessageBar.make(binding.container, R.string.no_email_client).show();
                        }
                    } catch (Exception ex) {
                        String tag3 = fragment.getLogTag();
                        String error = "Error while creating email intent: " + ex.getMessage();
                        String str2 = error;
                        if (!LibraryConfig.logEnabled) {
                            if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                        } else {
                            Log.e(tag3, str2 != null ? str2 : "(null)");
                        }
                        FragmentSettingsBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        MessageBar.make(binding2.container, R.string.no_email_client).show();
                    }
                    return;
                case 4:
                    // The market: scheme needs an installed store app; without one,
                    // ActivityNotFoundException is caught and the store's web page opens with the
                    // same package id.
                    Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        fragment.startActivity(rateIntent);
                    } catch (ActivityNotFoundException ex) {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName())));
                    }
                    return;
                case 5:
                    SettingsFragment this$07 = fragment;
                    Context context2 = this$07.requireContext();
                    try {
                        String body = fragment.getString(R.string.downloadapp);
                        // Decodes the launcher foreground image and writes it as a quality-100
                        // JPEG into the external cache directory, replacing any earlier
                        // app_logo.jpg.
                        Bitmap bmp = BitmapFactory.decodeResource(context2.getResources(), R.mipmap.ic_launcher_foreground);
                        File file = new File(fragment.requireActivity().getExternalCacheDir(), "app_logo.jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared with that authority, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri2 = FileProvider.getUriForFile(context2, context2.getPackageName() + ".provider", file);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.TEXT", body + "\n\nhttps://seismoapp.example/get/");
                        shareIntent.putExtra("android.intent.extra.STREAM", uri2);
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Seismo app");
                        shareIntent.setType("image/jpeg");
                        // Grants read access to the activity that receives the intent.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(shareIntent, context2.getString(R.string.shareMessage));
                        // Opening and closing a stream checks that the content URI can be read
                        // before the chooser is shown; a null stream shows the sharing-failed
                        // message.
                        InputStream readable = uri2 == null ? null : fragment.requireContext().getContentResolver().openInputStream(uri2);
                        if (readable != null) {
                            readable.close();
                            List<ResolveInfo> resInfoList = fragment.requireActivity().getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                            // Let every app that can handle the chooser read the shared image
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                // Mode 1 equals FLAG_GRANT_READ_URI_PERMISSION, so only read
                                // access is granted.
                                fragment.requireActivity().grantUriPermission(packageName, uri2, 1);
                            }
                            fragment.requireActivity().startActivity(chooser);
                        } else {
                            FragmentSettingsBinding binding3 = fragment.binding;
                            Intrinsics.checkNotNull(binding3);
                            MessageBar.make(binding3.container, R.string.sharing_failed).show();
                        }
                    } catch (Exception ex2) {
                        String tag5 = fragment.getLogTag();
                        String error = "Error while sharing content: " + ex2.getMessage();
                        String str5 = error;
                        if (!LibraryConfig.logEnabled) {
                            if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                        } else {
                            Log.e(tag5, str5 != null ? str5 : "(null)");
                        }
                        FragmentSettingsBinding binding4 = fragment.binding;
                        Intrinsics.checkNotNull(binding4);
                        MessageBar.make(binding4.container, R.string.sharing_failed).show();
                    }
                    return;
                case 6:
                    Uri uri2 = Uri.parse("https://www.facebook.com/seismoapp");
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                    return;
                default:
                    SettingsFragment this$09 = fragment;
                    Intent in = new Intent();
                    // Opens this app's notification settings, passing the package under the
                    // platform's APP_PACKAGE extra and the uid under app_uid.
                    in.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context context3 = this$09.getContext();
                    String appPackage = null;
                    if (context3 != null) {
                        appPackage = context3.getPackageName();
                    }
                    in.putExtra("android.provider.extra.APP_PACKAGE", appPackage);
                    Context context4 = this$09.getContext();
                    // uid is boxed to Integer and held as Serializable so that one putExtra
                    // overload accepts it; it stays null when there is no context.
                    Serializable uid = null;
                    if (context4 != null) {
                        ApplicationInfo appInfo = context4.getApplicationInfo();
                        if (appInfo != null) {
                            uid = appInfo.uid;
                        }
                    }
                    in.putExtra("app_uid", uid);
                    Context context5 = this$09.getContext();
                    // A detached fragment has no context, so nothing is started.
                    if (context5 != null) {
                        context5.startActivity(in);
                    }
                    return;
            }
        }

    }
