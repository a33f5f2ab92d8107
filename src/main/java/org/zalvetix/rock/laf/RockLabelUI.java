/*
 * Declares an empty public class with no members or behaviour.
 */
package org.zalvetix.rock.laf;

public class RockLabelUI
{
}
