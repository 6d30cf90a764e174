/*
 * Routes a click by kind to one of three targets. Kind 0 swaps the main fragment for a new
 * ConfigurarUrlFragment. Kind 1 reads every parameter row of a ConfigurarUrlFragment's grid back
 * into text entries, drops the rows whose check box is ticked, replaces rawParams with the result,
 * refreshes the list and resizes the grid to the adapter's item count. Other kinds move a FAB
 * tutorial pager forward, or call checkOrigin on its last page. Row i of the grid, rawParams and
 * paramRows are read with the same index, so all three must keep the same order and length.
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

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.tutorialFAB.ContenedorTutorialFABActivity;
import se.galvitro.app.android.data.vo.ParametrosPeticion;
import se.galvitro.app.cedula.R;

public final class ParamsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ParamsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PremiumConfigFragment premiumConfigFragment = (PremiumConfigFragment) target;
                FragmentManager fragmentManager = premiumConfigFragment.homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new ConfigurarUrlFragment(), fragmentManager, false);
                break;

            case 1:
                ConfigurarUrlFragment configurarUrlFragment = (ConfigurarUrlFragment) target;
                int unused = ConfigurarUrlFragment.DEFAULT_INDEX;
                // The row rebuild runs only when checkPremiumAccess returns false; a true result
                // goes straight to the break.
                boolean isPremiumUser = configurarUrlFragment.checkPremiumAccess();

                if (!isPremiumUser) {
                    ArrayList<String> parametersForUpdate = new ArrayList<>();
                    List<String> parametersForDelete = new ArrayList<>();
                    List<ParametrosPeticion> parametersForDeleteObj = new ArrayList<>();

                    if (configurarUrlFragment.userParamsGrid.getChildCount() != 0) {
                        RelativeLayout relativeLayout;
                        LinearLayout linearLayout2;

                        // Each row is a RelativeLayout whose first child holds, in order, the name
                        // field, value field, type label and delete check box; a different row
                        // layout breaks these casts.
                        for (int index = 0; index < configurarUrlFragment.userParamsGrid.getChildCount(); index++) {
                            relativeLayout = (RelativeLayout) configurarUrlFragment.userParamsGrid.getChildAt(index);
                            linearLayout2 = (LinearLayout) relativeLayout.getChildAt(0);

                            CheckBox checkBox = (CheckBox) linearLayout2.getChildAt(3);
                            EditText paramNameEdit = (EditText) linearLayout2.getChildAt(0);
                            EditText paramValueEdit = (EditText) linearLayout2.getChildAt(1);
                            TextView paramTypeText = (TextView) linearLayout2.getChildAt(2);

                            String paramStr = paramTypeText.getText().toString();
                            // An empty, single-space or value-labelled type means a literal value,
                            // stored as name=value=1; otherwise the type text takes the value's
                            // place and the flag is 0. Example: name id, value 7 and an empty type
                            // give id=7=1, while name id with type Date gives id=Date=0.
                            if (paramStr.isEmpty() || paramStr.equals(" ") || paramStr.equals(configurarUrlFragment.valueLabel)) {
                                parametersForUpdate.add(paramNameEdit.getText().toString().trim() + "=" + paramValueEdit.getText().toString().trim() + "=1");
                            } else {
                                parametersForUpdate.add(paramNameEdit.getText().toString().trim() + "=" + paramTypeText.getText().toString().trim() + "=" + "0");
                            }

                            if (checkBox.isChecked()) {
                                // Ticked rows are collected by their old rawParams text and
                                // unticked at once, so the boxes are clear when the list is
                                // redrawn.
                                ParametrosPeticion param = (ParametrosPeticion) configurarUrlFragment.paramRows.get(index);
                                parametersForDelete.add((String) configurarUrlFragment.rawParams.get(index));
                                parametersForDeleteObj.add(param);
                                checkBox.setChecked(false);
                            }
                        }

                        // indexOf is read before remove, and each pass takes one entry from both
                        // rawParams and parametersForUpdate, so the index keeps pointing at the
                        // same row in both lists. Example: with rawParams [a,b,c] and a and c
                        // ticked, a sits at 0 and is dropped from both; c then sits at 1 and is
                        // dropped, leaving only b's new text. With duplicate keys, indexOf and
                        // remove both act on the first match.
                        for (String key : parametersForDelete) {
                            if (configurarUrlFragment.rawParams.contains(key)) {
                                int indexElementKey = configurarUrlFragment.rawParams.indexOf(key);
                                configurarUrlFragment.rawParams.remove(key);
                                parametersForUpdate.remove(indexElementKey);
                            }
                        }

                        // The rebuilt entries replace rawParams wholesale before refreshParamList
                        // redraws from it.
                        configurarUrlFragment.rawParams.clear();
                        configurarUrlFragment.rawParams.addAll(parametersForUpdate);
                        configurarUrlFragment.refreshParamList();
                    } else {
                        // With no rows, a toast reports the empty list, but only while the
                        // activity is still alive.
                        if (configurarUrlFragment.homeActivity != null && !configurarUrlFragment.homeActivity.isFinishing()) {
                            Toast.makeText(configurarUrlFragment.homeActivity, ResourceText.getString(R.string.lista_parametros_vacia), Toast.LENGTH_LONG).show();
                        }
                    }

                    try {
                        LinearLayout linearLayout = configurarUrlFragment.paramItemView.findViewById(R.id.linearLayout3);
                        ViewGroup.LayoutParams paramsItem = linearLayout.getLayoutParams();
                        int height = paramsItem.height;

                        ViewGroup.LayoutParams paramsList = configurarUrlFragment.userParamsGrid.getLayoutParams();
                        int count = configurarUrlFragment.paramAdapter.getCount();
                        // Each item gets its row height plus 11. Example: 3 items of height 60
                        // give 3 × 71 = 213. Any exception in this block, such as a missing view,
                        // leaves the grid's height unchanged.
                        paramsList.height = count * (height + 11);

                        configurarUrlFragment.userParamsGrid.setLayoutParams(paramsList);
                    } catch (Exception exception) {
                        exception.getMessage();
                    }
                }

                break;

            default:
                ContenedorTutorialFABActivity contenedorTutorialFABActivity = (ContenedorTutorialFABActivity) target;
                int index = contenedorTutorialFABActivity.currentPage;

                // The last page is counted by pointViews; on it checkOrigin runs instead of
                // advancing.
                if (index == contenedorTutorialFABActivity.pointViews.length - 1) {
                    contenedorTutorialFABActivity.checkOrigin();
                } else {
                    contenedorTutorialFABActivity.viewPager.setCurrentItem(index + 1);
                }
                break;

        }
    }
}
