/*
 * Checks that the runtime licence is not registered at start, and that null, empty and zero codes
 * are refused and leave it unregistered.
 */
package pie.uitls;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.example.RunExample;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
	@Test
	public void notRegisteredAndRegistrationRefused() {
		RunExample.startOnDevice();
		assertFalse(MapPermissionUtil.isRegistered());
		assertFalse(MapPermissionUtil.registerRuntime(null));
		assertFalse(MapPermissionUtil.registerRuntime(""));
		assertFalse(MapPermissionUtil.registerRuntime("0000-0000-0000"));
		assertFalse(MapPermissionUtil.isRegistered());
	}
}
