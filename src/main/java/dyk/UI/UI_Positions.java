/*
 * Static layout anchors; the start screen passes the strength point through DP.
 */
package dyk.UI;

import com.wiyun.engine.types.WYPoint;

/** 
 * 存放UI位置的
 * 
 */
public class UI_Positions {
	public static WYPoint WYP_PysicalStrengthUI = WYPoint.make(40, 770);
	public static WYPoint WYP_ScoreBox = WYPoint.make(240, 700);
}
