/*
 * Empty interface that declares no members.
 */
package org.zalvetix.rock.mEdLay;

public interface MEdLayView
{
}
