package program;

public class ParametersLoader {
	
	/**
	 * Same defaults, with model 1 written into entry 72 of each program.
	 */
	public static Program[] loadDefaultProgramsForNATO() {
		return loadDefaultPrograms(1);
	}
	
	/**
	 * Same defaults with model 6 in entry 72. ProgramReader starts from these before applying
	 * values read from a file.
	 */
	public static Program[] loadDefaultPrograms() {
		return loadDefaultPrograms(6);
	}
	
	/**
	 * Builds nine programs. Index 0 holds the shared entries with codes up to 56, and indexes 1 to
	 * 8 hold per-program entries 70 to 156. ProgramReader relies on these ranges to route codes
	 * back to an index.
	 */
	private static Program[] loadDefaultPrograms(int model) {
		Program[] programs = new Program[9];
		for (int i=0; i<=8; i++) {
			programs[i] = new Program(i);
		}
		// Program 0 keeps even codes from 0 to 54, all within the 0 to 56 band that ProgramReader
		// maps to index 0.
		programs[0].setEntry(0, 1);
		programs[0].setEntry(2, 1);
		programs[0].setEntry(6, 0);
		programs[0].setEntry(8, 2);
		programs[0].setEntry(10, 0);
		programs[0].setEntry(12, 0);
		programs[0].setEntry(14, 0);
		programs[0].setEntry(16, 0);
		programs[0].setEntry(18, 0);
		programs[0].setEntry(20, 1);
		programs[0].setEntry(22, 2);
		programs[0].setEntry(24, 0);
		programs[0].setEntry(26, 0);
		programs[0].setEntry(28, 0);
		programs[0].setEntry(30, 0);
		programs[0].setEntry(32, 0);
		programs[0].setEntry(34, 0);
		programs[0].setEntry(36, 3);
		programs[0].setEntry(38, 0);
		programs[0].setEntry(40, 0);
		programs[0].setEntry(46, 0);
		programs[0].setEntry(48, 0);
		programs[0].setEntry(50, 0);
		programs[0].setEntry(52, 0);
		programs[0].setEntry(54, 0);
		// Programs 1 to 8 differ only in number, name, entry 70 and entry 74. For example, program
		// 3 gets 70=3 and 74=30.
		for (int i=1; i<9; i++) {
			programs[i].setProgramNumber(i);
			programs[i].setProgramName(Integer.toString(i));
			programs[i].setEntry(70, i); //Program ID = program number
			programs[i].setEntry(72, model); // Model
			programs[i].setEntry(80, Value.PLUTO6.getValue()); // Axis id
			
			programs[i].setEntry(74,10*i);
			
			programs[i].setEntry(78,0);
			programs[i].setEntry(76, 60);
			programs[i].setEntry(82, 60);
			programs[i].setEntry(84, 0); // log type
			programs[i].setEntry(86, 0); // log axis
			programs[i].setEntry(88, 200); // collision stop position
			programs[i].setEntry(90, 60); // collision stop time
			programs[i].setEntry(92, 0); // external source zero
			programs[i].setEntry(94, 0); // adjust gravity
			programs[i].setEntry(96, 1); // control board current ratio
			programs[i].setEntry(98, 100); // control board voltage ratio
			programs[i].setEntry(100, 0); // spc enable
			programs[i].setEntry(102, 0); // obstacle selector
			programs[i].setEntry(104, 0); // vision tolerance
			programs[i].setEntry(106, 0); // Simulation mode
			programs[i].setEntry(108, 0); // Joint to be simulated
			
			//Safety IO Active mode
			programs[i].setEntry(110, 1);
			
			//Current vision mode
			programs[i].setEntry(112,0);
			
			if(model == 1) {
				programs[i].setEntry(114,2000);}// vision baudrate	
			else {
				programs[i].setEntry(114,2000);}			
			programs[i].setEntry(116,50);// vision min valid points	
			programs[i].setEntry(118,50);// vision min avg points	
			programs[i].setEntry(120,800);//vision max erros points	
			programs[i].setEntry(122,900);// vision max valid points	
			
			if(model == 1) {
				programs[i].setEntry(124,200); // torque identification	
			} else {
				programs[i].setEntry(124,200); // torque identification	
			}				
			programs[i].setEntry(126,1); // servo amp current ratio	
			programs[i].setEntry(128,1); // servo amp voltage ratio	
			
			programs[i].setEntry(140,0); // app tolerance	
			programs[i].setEntry(142,0); // app collision settings			
			programs[i].setEntry(144,0); // app force limit				
			programs[i].setEntry(146,0); // joint force limit				
			programs[i].setEntry(148,0); // avalar persistance				
			programs[i].setEntry(150,0); // avalar amplitude		
			
			programs[i].setEntry(152,101); // firmware version	
			
			programs[i].setEntry(154,61111); // sw revision
			
			programs[i].setEntry(156,61111); // checksum
		}
		return programs;
	}
}
