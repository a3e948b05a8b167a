/*
 * Extends AlertDialog.Builder with constructors that preset a title, a content view, or both,
 * where the view is either inflated from a layout resource or passed in ready-made.
 */
package com.jaltano.EHS;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AlertDialogBuilderBase extends AlertDialog.Builder{

    public AlertDialogBuilderBase(Context context, int resourceId, String title, ViewGroup parent) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflated layout itself becomes the dialog view; with a non-null
        // parent the layout is attached to it and inflate returns that parent.
        View alertLayout = inflater.inflate(resourceId, parent);

        setTitle(title);
        setView(alertLayout);
    }

    public AlertDialogBuilderBase(Context context,  int resourceId, ViewGroup parent) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(resourceId, parent);

        setView(alertLayout);
    }

    /**
     * Takes an already built view, such as one prepared by a helper, instead of inflating a
     * resource.
     */
    public AlertDialogBuilderBase(Context context, View view, String title) {

        super(context);

        setView(view);
        setTitle(title);
    }

    public AlertDialogBuilderBase(Context context, String title) {

        super(context);

        setTitle(title);
    }
}
