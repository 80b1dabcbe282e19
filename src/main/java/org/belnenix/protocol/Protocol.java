/*
 * Contract for a device link exposed as a pair of object streams.
 */
package org.belnenix.protocol;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface Protocol {

    public ObjectInputStream getInputStream();

    public ObjectOutputStream getOutputStream();
}
