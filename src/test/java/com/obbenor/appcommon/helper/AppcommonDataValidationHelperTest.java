/*
 * Checks AppcommonDataValidationHelper.isPathAFile: a bare file name counts as a file, while a
 * leading separator, a leading dot or a separator inside the name does not.
 */
package com.obbenor.appcommon.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class AppcommonDataValidationHelperTest {

	@Test
	public void onlyAPlainFileNameIsAFile() {
		assertTrue(AppcommonDataValidationHelper.isPathAFile("order.xml"));
		assertFalse(AppcommonDataValidationHelper.isPathAFile(File.separator + "order.xml"));
		assertFalse(AppcommonDataValidationHelper.isPathAFile(".order.xml"));
		assertFalse(AppcommonDataValidationHelper.isPathAFile("orders" + File.separator + "order.xml"));
	}
}
