package com.tordanix.boss.activity.my;

/**
 * Opens the page whose address was read from a shared QR code (extra "url").
 */
public class ShareSelfTwoActivity extends AgreementActivity {
}
