/*
 * Declares no fields or methods of its own, so instances carry no data.
 */
package com.cz.legazy.Model;

public class MDLIveTv {
}
