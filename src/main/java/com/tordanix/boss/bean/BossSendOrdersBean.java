package com.tordanix.boss.bean;

import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;

/**
 * Same response shape as DotBossSendOrdersBean; its nested DataBean / LstBean / CreatorBean are
 * reached through this name.
 */
public class BossSendOrdersBean extends DotBossSendOrdersBean {
}
