/*
 * Creates AlertDialogs through a fluent Builder that collects text, view, button labels and
 * callbacks, then turns them into a dialog in create(). Every static entry point only returns a
 * new Builder, with or without a title and message already set. A caller chains setters in any
 * order and then calls create() or build(), and the dialog still has to be shown.
 */
package com.zaldevex.cleanhelper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds confirm dialogs: a title, a message or a view, a confirm button and (unless single
 * button) a cancel button, each running its {@link DialogCallback}. create()/build() return the
 * AlertDialog without showing it.
 */
public class DialogHelper {

    /**
     * Runs when a button is tapped, after the platform has handled the tap.
     */
    public interface DialogCallback {
        void onAction();
    }

    private DialogHelper() {
    }

    /**
     * Gives a Builder with nothing set: no title, no message, two buttons, cancelable.
     */
    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static Builder newBuilder(Activity activity, String title, String message) {
        return new Builder(activity).setTitle(title).setMessage(message);
    }

    /**
     * Has the same result as the three-argument newBuilder, since confirm/cancel is already the
     * default button layout.
     */
    public static Builder newConfirmBuilder(Activity activity, String title, String message) {
        return newBuilder(activity, title, message);
    }

    /**
     * Alias of the one-argument newBuilder.
     */
    public static Builder with(Activity activity) {
        return newBuilder(activity);
    }

    /** A confirm/cancel dialog, built but not shown. */
    public static AlertDialog show(Activity activity, String title, String message, DialogCallback callback) {
        return newBuilder(activity, title, message).setConfirmCallback(callback).create();
    }

    /**
     * Each setter overwrites its field and returns the same Builder, so when a field is set twice
     * the last call wins.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private View view;
        /**
         * True by default, so back or an outside tap closes the dialog and neither callback runs.
         */
        private boolean cancelable = true;
        private boolean singleButton;
        /**
         * Default button labels, Chinese for confirm and cancel, which setConfirmText or
         * setNegativeText replace.
         */
        private String positiveText = "确定";
        private String negativeText = "取消";
        private DialogCallback positiveCallback;
        private DialogCallback negativeCallback;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Only the confirm button. */
        public Builder setSingleButton() {
            this.singleButton = true;
            return this;
        }

        /**
         * Same as setSingleButton. Once set, nothing in the Builder turns the cancel button back
         * on.
         */
        public Builder hideCancelButton() {
            return setSingleButton();
        }

        /**
         * Another alias of setSingleButton.
         */
        public Builder hideNegativeButton() {
            return setSingleButton();
        }

        /**
         * setOnConfirmListener, setCallback, setPositiveCallback and setPositiveListener all lead
         * here and share this one field.
         */
        public Builder setConfirmCallback(DialogCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder setOnConfirmListener(DialogCallback callback) {
            return setConfirmCallback(callback);
        }

        public Builder setCallback(DialogCallback callback) {
            return setConfirmCallback(callback);
        }

        public Builder setPositiveCallback(DialogCallback callback) {
            return setConfirmCallback(callback);
        }

        public Builder setPositiveListener(DialogCallback callback) {
            return setConfirmCallback(callback);
        }

        public Builder setNegativeListener(DialogCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        /**
         * setPositiveText and setButtonText both forward here.
         */
        public Builder setConfirmText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            return setConfirmText(text);
        }

        public Builder setButtonText(String text) {
            return setConfirmText(text);
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Title, message and view are each added only when non-null, so a message and a custom
         * view can appear together.
         */
        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            if (view != null) {
                builder.setView(view);
            }
            builder.setCancelable(cancelable);
            // The listener reads positiveCallback when the button is clicked, not when create()
            // runs. A setter called on this Builder after create() therefore changes what the
            // already built dialog does.
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A null callback leaves the button as a plain dismiss.
                    if (positiveCallback != null) {
                        positiveCallback.onAction();
                    }
                }
            });
            // With singleButton the negative button is never added, so negativeText and
            // negativeCallback are ignored.
            if (!singleButton) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeCallback != null) {
                            negativeCallback.onAction();
                        }
                    }
                });
            }
            return builder.create();
        }

        public AlertDialog build() {
            return create();
        }
    }
}
