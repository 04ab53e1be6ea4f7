package com.valvaro.weddingphotoframes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The caller must set updatedTextview before the dialog is created. It supplies the initial text
 * and receives the edited text. A dialog that the system re-creates has none and closes.
 */
public class DialogView_Window extends DialogFragment{

    public StickerTextView updatedTextview;
    EditText updateText;
    Button setText;
    TextView updateTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has no text to edit, so it closes.
        if (updatedTextview == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View updatedView = inflater.inflate(R.layout.dialog, null);
        updateText= (EditText)updatedView.findViewById(R.id.textEdit_update);
        updateText.setText(updatedTextview.getText());

        setText=(Button)updatedView.findViewById(R.id.setText_inStickerView);

        builder.setView(updatedView);



 final Dialog dialog=builder.create();


        setText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed before the text goes back to the sticker.
                updatedTextview.setText(updateText.getText().toString().trim());
                // cancel rather than dismiss, so any cancel listener on the dialog also runs.
                dialog.cancel();
            }
        });


        return dialog;
    }



}
