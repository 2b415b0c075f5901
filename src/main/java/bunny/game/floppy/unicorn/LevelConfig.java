/*
 * Holds the nine level layouts as flat integer arrays of triples, read as x, bottom and top, kept
 * in list order so index 0 is the first level. main is a standalone checker that confirms each
 * group of three levels keeps its own spacing, gap size, count and height bounds.
 */
package bunny.game.floppy.unicorn;

import java.util.ArrayList;
import java.util.List;

public class LevelConfig {
	public static List<Integer []> levels = new ArrayList<Integer []>();
	
	static {
		// First group: x steps by 6 from 8, top minus bottom is 4, fifteen triples.
		Integer [] levels1={
				8,5,9,14,6,10,20,5,9,26,5,9,32,6,10,38,7,11,44,6,10,50,5,9,56,4,8,62,6,10,68,7,11,74,8,12,80,7,11,86,6,10,92,5,9
		};
		levels.add(levels1);
		
	
		Integer [] levels2={
				8,5,9,14,7,11,20,5,9,26,3,7,32,6,10,38,7,11,44,4,8,50,5,9,56,4,8,62,6,10,68,8,12,74,6,10,80,4,8,86,5,9,92,5,9
		};
		levels.add(levels2);
		
		Integer[] levels3 = {
				8,5,9,14,8,12,20,6,10,26,4,8,32,3,7,38,6,10,44,8,12,50,4,8,56,6,10,62,7,11,68,8,12,74,6,10,80,4,8,86,3,7,92,5,9
		};
		levels.add(levels3);
		
		// Second group: x steps by 5, top minus bottom is 3, twenty triples.
		Integer[] levels4 = {
				8,5,8,13,6,9,18,5,8,23,5,8,28,6,9,33,7,10,38,6,9,43,5,8,48,4,7,53,6,9,58,7,10,63,8,11,68,7,10,73,6,9,78,5,8,83,5,8,88,6,9,93,5,8,98,5,8,103,6,9
		};levels.add(levels4);
		Integer[] levels5={
				8,5,8,13,7,10,18,5,8,23,3,6,28,5,8,33,7,10,38,6,9,43,5,8,48,7,10,53,6,9,58,4,7,63,5,8,68,7,10,73,5,8,78,7,10,83,5,8,88,3,6,93,5,8,98,7,10,103,5,8
		};
		levels.add(levels5);
		Integer[] levels6={
				8,5,8,13,7,10,18,4,7,23,7,10,28,5,8,33,8,11,38,6,9,43,4,7,48,7,10,53,5,8,58,4,7,63,7,10,68,5,8,73,3,6,78,6,9,83,5,8,88,3,6,93,5,8,98,7,10,103,4,7
		};
		levels.add(levels6);
		// Third group: x steps by 4, top minus bottom is 3, twenty-five triples.
		Integer[] levels7={
				8,5,8,12,6,9,16,5,8,20,5,8,24,6,9,28,7,10,32,6,9,36,5,8,40,4,7,44,6,9,48,7,10,52,8,11,56,7,10,60,6,9,64,5,8,68,5,8,72,6,9,76,5,8,80,5,8,84,6,9,88,5,8,92,6,9,96,5,8,100,5,8,104,6,9
		};
		levels.add(levels7);
		Integer[] levels8 = {
				8,5,8,12,7,10,16,5,8,20,3,6,24,6,9,28,8,11,32,6,9,36,4,7,40,6,9,44,8,11,48,7,10,52,9,12,56,7,10,60,5,8,64,7,10,68,5,8,72,6,9,76,8,11,80,6,9,84,6,9,88,8,11,92,6,9,96,4,7,100,6,9,104,6,9
		};
		levels.add(levels8);
		Integer[] levels9 = {
				8,5,8,12,8,11,16,5,8,20,7,10,24,4,7,28,7,10,32,8,11,36,9,12,40,6,9,44,3,6,48,6,9,52,8,11,56,9,12,60,6,9,64,3,6,68,5,8,72,7,10,76,5,8,80,5,8,84,5,8,88,5,8,92,9,12,96,5,8,100,9,12,104,6,9
		};
		levels.add(levels9);
	}
	
	public static void main(String [] args){
		// Per-group expectations indexed by level / 3: spacing, gap, triple count and the x the
		// first spacing is measured from.
		int [] dis = {6,5,4};
		int [] interval = {3,2,2};
		int [] len = {15,20,25};
		int [] startX = {2,3,4};
		for(int i=0;i<Config.totalLevels;i++){
			int p = i / 3;
			int sx = startX[p];
			Integer[] cur = levels.get(i);
			// Counts triples; an array whose length is not a multiple of three would make cur[j+2]
			// throw in the loop below.
			if(cur.length/3 != len[p]){
				System.out.println("err <len> level=" + i + ", l=" + cur.length);
			}
			for(int j=0;j<cur.length;j+=3){
				int x = cur[j];
				int bottom = cur[j+1];
				int top = cur[j+2];
				// E.g. level 0 starts with sx 2, so x 8 gives 6; sx then becomes 8 and the next x,
				// 14, again gives 6.
				if(x-sx != dis[p]){
					System.out.println("err <dis> level=" + i + ", j=" + j);
					System.out.println(" :x="+x + ", bottom="+bottom+", top="+ top);
				}
				// The expected difference is interval+1, so group 0 needs top - bottom = 4.
				if(top-bottom != interval[p]+1){
					System.out.println("err <interval> level=" + i + ", j=" + j);
					System.out.println(" :x="+x + ", bottom="+bottom+", top="+ top);
				}
				if(top > 12){
					System.out.println("err <top> level=" + i + ", j=" + j);
					System.out.println(" :x="+x + ", bottom="+bottom+", top="+ top);
				}
				if(bottom < 3){
					System.out.println("err <bottom> level=" + i + ", j=" + j);
					System.out.println(" :x="+x + ", bottom="+bottom+", top="+ top);
				}
				sx = x;
			}
		}
		System.out.println("done!");
	}
}
