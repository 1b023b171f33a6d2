/*
 * Builds the dialog in code with two radio buttons in one `RadioGroup`, a checkbox exposed through
 * `binding`, and a Restore button. The radio listeners keep `smartRestoreSelected` and
 * `bruteRestoreSelected` in step with the buttons. A Restore click reads `shouldDismiss` first,
 * then hands the click to `ClickRouter` kind 10 with this dialog. `onChoice` is called afterwards
 * only when a way was chosen.
 */
package app.backup.core.calllogs.screens.fragments.restore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ClickRouter;

/**
 * Asks how a backup is restored: smart (entries already in the call log are skipped) or brute
 * (the call log is replaced). "Do not ask again" keeps the choice (ClickRouter 10); onChoice gets
 * true for brute restore.
 */
public class RestoreOptionDialog extends DialogFragment {
    /** The dialog's checkbox, as ClickRouter reads it. */
    public static final class Binding {
        public final CheckBox doNotAskAgain;

        public Binding(CheckBox doNotAskAgain) {
            this.doNotAskAgain = doNotAskAgain;
        }
    }

    private final Function1<Boolean, Unit> onChoice;
    public Binding binding;
    /**
     * These public flags are kept by the radio listeners, and at most one is true, since the group
     * checks one button at a time.
     */
    public boolean smartRestoreSelected;
    public boolean bruteRestoreSelected;

    public RestoreOptionDialog(Function1<Boolean, Unit> onChoice) {
        this.onChoice = onChoice;
    }

    /**
     * `getContext` returns null once the fragment is detached, so callers may get null here.
     */
    public Context getDialogContext() {
        return getContext();
    }

    /** The dialog closes once one of the two ways is chosen. */
    public boolean shouldDismiss() {
        return smartRestoreSelected || bruteRestoreSelected;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding is given in pixels for the left, top, right and bottom sides, with none at
        // the bottom.
        root.setPadding(48, 24, 48, 0);
        TextView message = new TextView(context);
        message.setText("How should the backup be restored?");
        root.addView(message);
        // Putting both buttons in one `RadioGroup` makes them exclusive. Checking "brute" unchecks
        // "smart", and the unchecked button's listener sets its flag back to false.
        RadioGroup choices = new RadioGroup(context);
        RadioButton smart = new RadioButton(context);
        smart.setText("Smart restore: skip call logs already on the phone");
        choices.addView(smart);
        RadioButton brute = new RadioButton(context);
        brute.setText("Brute restore: replace the phone's call logs");
        choices.addView(brute);
        root.addView(choices);
        smart.setOnCheckedChangeListener((button, checked) -> smartRestoreSelected = checked);
        brute.setOnCheckedChangeListener((button, checked) -> bruteRestoreSelected = checked);
        CheckBox doNotAskAgain = new CheckBox(context);
        doNotAskAgain.setText("Do not ask again");
        root.addView(doNotAskAgain);
        // `binding` is assigned only here, so it stays null until the dialog has been created.
        binding = new Binding(doNotAskAgain);
        Button restore = new Button(context);
        restore.setText("Restore");
        ClickRouter router = new ClickRouter(10, this);
        restore.setOnClickListener(v -> {
            // Captured before `router.onClick`, so whether `onChoice` runs depends on the
            // selection at the moment of the tap.
            boolean chosen = shouldDismiss();
            router.onClick(v);
            if (chosen) {
                // `onChoice` receives true for brute restore and false for smart. With neither
                // chosen it is not called at all.
                onChoice.invoke(bruteRestoreSelected);
            }
        });
        root.addView(restore);
        // The `AlertDialog` holds only the custom view, with no title or built-in buttons, so
        // Restore is its only button.
        return new AlertDialog.Builder(context).setView(root).create();
    }
}
