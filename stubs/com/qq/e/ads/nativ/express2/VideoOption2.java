// Stand-in for the ad SDK's VideoOption2.
package com.qq.e.ads.nativ.express2;

import java.io.Serializable;

public class VideoOption2 implements Serializable {
}
