package app.premium.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import se.galvitro.app.android.business.premium.SkuVO;

/**
 * Dialog button handler: finds the Play details of the chosen SKU and launches the Play billing
 * flow with them.
 */
public final class BuyClickListener implements DialogInterface.OnClickListener {

    public final PurchasePlanFragment fragment;
    public final SkuVO sku;

    public BuyClickListener(PurchasePlanFragment fragment, SkuVO sku) {
        this.fragment = fragment;
        this.sku = sku;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The origin extra is put into the fragment arguments before the purchase starts.
        fragment.extras.putString("extra_parameter_origin", BuyClickListener.class.getCanonicalName());
        fragment.setArguments(fragment.extras);
        // userKey holds the SKU code of the item being bought.
        fragment.userKey = sku.getSkuCode();

        // Look up the Play details of the chosen SKU
        if (fragment.skuDetails != null && !fragment.skuDetails.isEmpty()) {
            List<SkuDetails> skuList = fragment.skuDetails;
            String skuCode = sku.getSkuCode();
            SkuDetails goodSku = null;
            // The first entry whose a() equals the SKU code wins; with no match the click does
            // nothing.
            for (SkuDetails details : skuList) {
                if (details.a() != null && details.a().equals(skuCode)) {
                    goodSku = details;
                    break;
                }
            }

            if (goodSku != null) {
                // The list always holds exactly one plan, so the several-plan checks below never
                // run for this call.
                ArrayList<SkuDetails> plans = new ArrayList<>();
                plans.add(goodSku);
                boolean hasPlans = !plans.isEmpty();
                if (!hasPlans) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (!hasPlans) {
                    throw null;
                }
                if (plans.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // With several plans, all must share the first plan's b() value and packageName,
                // unless either side's b() is play_pass_subs.
                if (plans.size() > 1) {
                    SkuDetails firstPlan = plans.get(0);
                    String skuType = firstPlan.b();
                    int planCount = plans.size();
                    for (int index = 0; index < planCount; index++) {
                        SkuDetails skuDetailsOne = plans.get(index);
                        if (!skuType.equals("play_pass_subs") && !skuDetailsOne.b().equals("play_pass_subs")
                                && !skuType.equals(skuDetailsOne.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstPlan.b.optString("packageName");
                    int planCount2 = plans.size();
                    for (int index = 0; index < planCount2; index++) {
                        SkuDetails skuDetailsOne = plans.get(index);
                        if (!skuType.equals("play_pass_subs") && !skuDetailsOne.b().equals("play_pass_subs")
                                && !packageName.equals(skuDetailsOne.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                // Purchase parameters for the chosen SKU
                com.android.billingclient.api.e_2 params = new com.android.billingclient.api.e_2();
                // a is true only when the plan's JSON has a non-empty packageName; it then forces
                // the extra-params check below to require j.
                params.a = hasPlans && !plans.get(0).b.optString("packageName").isEmpty();
                params.b = null;
                params.c = null;
                boolean isSubscriptionUpdate = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (isSubscriptionUpdate && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                com.android.billingclient.api.e_2.b_2 replacementModeConfig = new com.android.billingclient.api.e_2.b_2();
                replacementModeConfig.a = null;
                // Mode 0 keeps d.b out of the extra-params condition below.
                replacementModeConfig.b = 0;
                params.d = replacementModeConfig;
                params.f = new ArrayList<>(plans);
                params.g = false;
                params.e = zzu.zzl();

                com.android.billingclient.api.c_2 billingClient = fragment.billingClient;
                Activity activity = fragment.homeActivity;
                com.android.billingclient.api.f_2 billingResult;

                // Launches the Play billing flow
                launch: {
                    // Every exit from this block sets billingResult; every failure also passes it
                    // to c before leaving.
                    if (!billingClient.a()) {
                        billingResult = com.android.billingclient.api.a0_2.h;
                        billingClient.c(billingResult);
                    } else {
                        ArrayList wrappedSkuDetails = new ArrayList<>();
                        wrappedSkuDetails.addAll(params.f);
                        List productDetailsParamsList = params.e;
                        SkuDetails firstSku = (SkuDetails) zzz.zza(wrappedSkuDetails, null);
                        com.android.billingclient.api.e_2.a_2 productDetailsParams =
                                (com.android.billingclient.api.e_2.a_2) zzz.zza(productDetailsParamsList, null);
                        if (firstSku == null) {
                            throw null;
                        }
                        String skuId = firstSku.a();
                        String skuType = firstSku.b();
                        // A "subs" type needs h; otherwise a0_2.j is reported and no request is
                        // made.
                        if (skuType.equals("subs") && !billingClient.h) {
                            zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult = com.android.billingclient.api.a0_2.j;
                            billingClient.c(billingResult);
                        } else if ((params.b != null || params.c != null || params.d.b != 0 || params.a || params.g)
                                && !billingClient.j) {
                            zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingResult = com.android.billingclient.api.a0_2.e;
                            billingClient.c(billingResult);
                        } else if (wrappedSkuDetails.size() > 1 && !billingClient.o) {
                            zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingResult = com.android.billingclient.api.a0_2.l;
                            billingClient.c(billingResult);
                        } else if (!productDetailsParamsList.isEmpty() && !billingClient.p) {
                            zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            billingResult = com.android.billingclient.api.a0_2.n;
                            billingClient.c(billingResult);
                        } else {
                            Future future;
                            // With j, the request carries an extras Bundle and an api version;
                            // without it, only the SKU id and type are sent.
                            if (billingClient.j) {
                                Bundle extraParams = zzb.zzf(params, billingClient.k, billingClient.q, billingClient.r,
                                        billingClient.b);
                                if (!wrappedSkuDetails.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocid = false;
                                    // Offer lists get one entry per SKU, empty or not, so index i
                                    // always refers to SKU i; skuDetailsTokens skips empty values
                                    // and does not keep that alignment.
                                    for (SkuDetails details : (ArrayList<SkuDetails>) wrappedSkuDetails) {
                                        JSONObject json = details.b;
                                        if (!json.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(json.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = json.optString("offerIdToken");
                                        // Falls back to the offer_id_token key when offerIdToken
                                        // is missing or empty.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = json.optString("offer_id_token");
                                        }
                                        String offerId = json.optString("offer_id");
                                        int offerType = json.optInt("offer_type");
                                        String serializedDocid = json.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        // offer_type 0 counts as unset.
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocids.add(serializedDocid);
                                    }
                                    // Each list is sent only if at least one of its entries is
                                    // non-empty.
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocid) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    // The first SKU goes as skuId; only the rest go in
                                    // additionalSkus, so 3 SKUs give 2 entries.
                                    if (wrappedSkuDetails.size() > 1) {
                                        ArrayList<String> additionalSkuList = new ArrayList<>(wrappedSkuDetails.size() - 1);
                                        ArrayList<String> additionalSkuTypeList = new ArrayList<>(wrappedSkuDetails.size() - 1);
                                        for (int additionalSkuIndex = 1; additionalSkuIndex < wrappedSkuDetails.size(); additionalSkuIndex++) {
                                            additionalSkuList.add(((SkuDetails) wrappedSkuDetails.get(additionalSkuIndex)).a());
                                            additionalSkuTypeList.add(((SkuDetails) wrappedSkuDetails.get(additionalSkuIndex)).b());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkuList);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
                                    }
                                } else {
                                    ArrayList<String> additionalSkuList = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypeList = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    if (productDetailsParamsList.size() > 0) {
                                        throw null;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocids.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    if (!additionalSkuList.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkuList);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
                                    }
                                }

                                // Offer tokens need m; without it a0_2.m is reported and no
                                // request is sent.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                    billingResult = com.android.billingclient.api.a0_2.m;
                                    billingClient.c(billingResult);
                                    break launch;
                                }

                                JSONObject firstSkuJson = firstSku.b;
                                boolean hasSkuPackageName;
                                // A non-empty packageName sets hasSkuPackageName, which allows api
                                // version 15 below.
                                if (!TextUtils.isEmpty(firstSkuJson.optString("packageName"))) {
                                    extraParams.putString("skuPackageName", firstSkuJson.optString("packageName"));
                                    hasSkuPackageName = true;
                                } else {
                                    if (productDetailsParams != null) {
                                        throw null;
                                    }
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }

                                // PROXY_PACKAGE from the host activity's intent is passed on with
                                // its installed versionName, or "package not found" when the
                                // package is not installed.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    zzb.zzo("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }

                                // The highest level the flags allow wins: 17 with p and product
                                // details, 15 with n and a package name, 9 with k, else 6; p
                                // false, n true and a package name set give 15.
                                int apiVersion = billingClient.p && !productDetailsParamsList.isEmpty() ? 17
                                        : billingClient.n && hasSkuPackageName ? 15
                                        : billingClient.k ? 9 : 6;
                                // The request is scheduled with a 5000 ms limit, and get() below
                                // waits at most another 5000 ms.
                                future = billingClient.e(new com.android.billingclient.api.l_2(billingClient, apiVersion,
                                        skuId, skuType, params, extraParams), 5000L, null, billingClient.c);
                            } else {
                                future = billingClient.e(new com.android.billingclient.api.m_2(billingClient, skuId,
                                        skuType), 5000L, null, billingClient.c);
                            }

                            try {
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                String billingResponseDesc = zzb.zzk(buyIntentBundle, "BillingClient");
                                // A non-zero code is reported as is, with its description, and the
                                // buy intent is not started.
                                if (responseCode != 0) {
                                    zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    billingResult = new com.android.billingclient.api.f_2();
                                    billingResult.a = responseCode;
                                    billingResult.b = billingResponseDesc;
                                    billingClient.c(billingResult);
                                    break launch;
                                }
                                // The PendingIntent from the reply is handed to
                                // ProxyBillingActivity, started from the host activity.
                                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(buyIntent);
                            } catch (TimeoutException | CancellationException e) {
                                zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                billingResult = com.android.billingclient.api.a0_2.i;
                                billingClient.c(billingResult);
                                break launch;
                            } catch (Exception e) {
                                zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                billingResult = com.android.billingclient.api.a0_2.h;
                                billingClient.c(billingResult);
                                break launch;
                            }
                            // The success result is only stored; unlike failures it is not passed
                            // to c.
                            billingResult = com.android.billingclient.api.a0_2.g;
                        }
                    }
                }
                int resultCode = billingResult.a;
                return;
            }
            return;
        }
    }
}
