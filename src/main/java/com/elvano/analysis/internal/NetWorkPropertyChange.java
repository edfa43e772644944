/*
 * Counter that fires a "count" property event to registered listeners each time its value changes.
 */
package com.elvano.analysis.internal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class NetWorkPropertyChange {

    private int count = 0;
    private PropertyChangeSupport changeSupport;

    public NetWorkPropertyChange() {
        changeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Fires no event if the count is already 0, since equal old and new values are skipped.
     */
    public void init() {
        setCount(0);
    }

    /**
     * Synchronized so concurrent probe threads lose no increments; listeners run inside this lock.
     */
    public synchronized void addCount() {

        setCount(count + 1);
    }

    private void setCount(int count) {
        int countOld = this.count;
        this.count = count;
        changeSupport.firePropertyChange("count", countOld, count);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public int getCount() {
        return count;
    }
}
