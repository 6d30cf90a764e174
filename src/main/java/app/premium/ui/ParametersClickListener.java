/*
 * Click listener shared by two fragments, with kind picking the behavior and the target cast to
 * match. Kind 0 serves UrlConfigFragment. Unless the premium dialog intercepts, it rebuilds
 * rawParams from the rows on screen, drops the ticked rows, refreshes the list and resizes it. Any
 * other kind serves RegisterUserFragment and opens a date picker that fills the birthdate field.
 */
package app.premium.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.data.vo.ParametrosPeticion;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class ParametersClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseHomeFragment target;

    @Override
    public final void onClick(View view) {
        ViewGroup.LayoutParams listParams;

        switch (this.kind) {
            case 0:
                UrlConfigFragment urlConfigFragment = (UrlConfigFragment) this.target;
                // A true return means the premium dialog took over, so no rows are read and
                // nothing is resized.
                if (urlConfigFragment.showPremiumDialog()) {
                    return;
                }
                if (urlConfigFragment.userParamsList.getChildCount() != 0) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    // Each row must be a RelativeLayout whose first child is a LinearLayout
                    // holding, in order, a name EditText, a value EditText, a label TextView and a
                    // CheckBox. Any other layout throws ClassCastException.
                    for (int i = 0; i < urlConfigFragment.userParamsList.getChildCount(); i++) {
                        ViewGroup child = (LinearLayout) ((RelativeLayout) urlConfigFragment.userParamsList.getChildAt(i)).getChildAt(0);
                        CheckBox checkBox = (CheckBox) child.getChildAt(3);
                        String obj = ((EditText) child.getChildAt(0)).getText().toString();
                        EditText editText = (EditText) child.getChildAt(1);
                        TextView textView = (TextView) child.getChildAt(2);
                        String trim = textView.getText().toString();
                        // A filled-in label value is stored with flag 0, a typed value with flag 1
                        if (trim.isEmpty() || trim.equals(" ") || trim.equals(urlConfigFragment.valueHint)) {
                            arrayList.add(obj.trim() + "=" + editText.getText().toString().trim() + "=1");
                        } else {
                            arrayList.add(obj.trim() + "=" + textView.getText().toString().trim() + "=0");
                        }
                        // Ticked rows are collected by their current rawParams string, and
                        // unticked so they are not still selected after the refresh.
                        if (checkBox.isChecked()) {
                            ParametrosPeticion parametrosPeticion = (ParametrosPeticion) urlConfigFragment.paramList.get(i);
                            arrayList3.add((String) urlConfigFragment.rawParams.get(i));
                            arrayList2.add(parametrosPeticion);
                            checkBox.setChecked(false);
                        }
                    }
                    // Each string's index is looked up in rawParams at that moment, and the same
                    // index is removed from the rebuilt list, so the two shrink together. This
                    // relies on rawParams holding one entry per row, in row order. Example: with
                    // [a,b,c] and rows 0 and 2 ticked, a goes at index 0, leaving [b,c], then c
                    // goes at index 1, so only b's row remains.
                    Iterator it = arrayList3.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (urlConfigFragment.rawParams.contains(str)) {
                            int indexOf = urlConfigFragment.rawParams.indexOf(str);
                            urlConfigFragment.rawParams.remove(str);
                            arrayList.remove(indexOf);
                        }
                    }
                    // rawParams is replaced by the rebuilt list, so values edited in the remaining
                    // rows are kept.
                    urlConfigFragment.rawParams.clear();
                    urlConfigFragment.rawParams.addAll(arrayList);
                    urlConfigFragment.refreshParamList();
                } else {
                    Toast makeText = Toast.makeText(urlConfigFragment.homeActivity, ResourceText.getString(R.string.lista_parametros_vacia), Toast.LENGTH_LONG);
                    makeText.show();
                }
                // Resizing also runs after the empty-list toast and after the premium check has
                // passed.
                try {
                    ViewGroup.LayoutParams layoutParams = ((LinearLayout) urlConfigFragment.itemView.findViewById(R.id.linearLayout3)).getLayoutParams();
                    int i2 = layoutParams.height;
                    listParams = urlConfigFragment.userParamsList.getLayoutParams();
                    // The height is the row layout's height plus 11.2, times the adapter count,
                    // truncated to int. Example: with 40 px rows and 3 items, 51.2 × 3 = 153.6,
                    // which is stored as 153.
                    listParams.height = (int) ((i2 + 11.2d) * urlConfigFragment.paramAdapter.getCount());
                    urlConfigFragment.userParamsList.setLayoutParams(listParams);
                    urlConfigFragment.itemView.requestLayout();
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }

            default:
                RegisterUserFragment registerUserFragment = (RegisterUserFragment) this.target;
                int i3 = RegisterUserFragment.NO_CODE;
                DialogUtils.DatePickerFragment datePickerFragment = new DialogUtils.DatePickerFragment();
                // The picker writes the chosen date into this view.
                datePickerFragment.dateField = registerUserFragment.birthdateView;
                // pickerMode is static, so it also applies to any DatePickerFragment opened after
                // this one.
                DialogUtils.DatePickerFragment.pickerMode = 1;
                datePickerFragment.show(registerUserFragment.homeActivity.getSupportFragmentManager(), "datePicker");
                break;
        }
    }

    public ParametersClickListener(BaseHomeFragment baseHomeFragment, int ignore) {
        this.kind = ignore;
        this.target = baseHomeFragment;
    }
}
