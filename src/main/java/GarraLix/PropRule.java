/*
 * Weighted table that picks which prop, if any, a new item gets. set stores seven weights, and
 * randomProp draws a number and walks the weights in a fixed order.
 */
package GarraLix;

import plib.PJavaToolCase.PRandom;

public class PropRule {
	public int none,
	heng,shu,shi,ice,magic,time;
	public void set(int none,
	int heng,int shu,int shi,int ice,int magic,int time){
		this.none=none;
		this.heng=heng;
		this.shu=shu;
		this.shi=shi;
		this.ice=ice;
		this.magic=magic;
		this.time=time;
	}
	public Prop randomProp(){
		Prop prop=null;
		// Example: none=2, heng=1, shu=3. A draw of 2 leaves 0, so there is no prop; a draw of 3
		// gives 1 and then 0 after heng, so Prop_Heng; a draw of 5 ends at -1 under shu, so
		// Prop_Shu.
		int index=PRandom.nextInt(0, heng+shu+shi+ice+magic+time+none);
		index-=none;
		if(index>0){
			index-=heng;
			if(index<=0){
				prop=new Prop_Heng();
			}else{
				index-=shu;
				if(index<=0){
					prop=new Prop_Shu();
				}else{
					index-=shi;
					if(index<=0){
						prop=new Prop_Shi();
					}else{
						index-=ice;
						if(index<=0){
							prop=new Prop_Ice();
						}else{
							index-=magic;
							if(index<=0){
								prop=new Prop_Magic();
							}else{
								index-=time;
								if(index<=0){
									prop=new Prop_Time();
								}
							}
						}
					}
				}
			}
		}
		return prop;
	}

}
