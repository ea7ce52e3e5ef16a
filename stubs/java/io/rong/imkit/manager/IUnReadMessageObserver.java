// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): observer of the unread message count.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
