/*
 * Turns a list of per-collaborator rows, each a TreeMap keyed by column names, into
 * ColaboradorApuracaoPontoFolha objects, each holding one ResumoDiarioApuracaoPontoColaborador per
 * usable day slot. getResumoDiarioPonto drives the work. For each row it finds the Colaborador by
 * NR_REGISTRO, then visits slots 1 to 31 in order. For each slot it parses DATAn with formataData,
 * resolves STATUSn to a StatusIntegracaoPonto through CoreService, and calls
 * verificarExistenciaPonto to reject a date already stored for that collaborator. STATUS_DESCARTE
 * slots add nothing, STATUS_FOLGA, STATUS_FALTAS, STATUS_ATESTADO and STATUS_FALTA_LEGAL slots get
 * all four times set to 0.0, and any other status copies the four HORA cells. Any exception leaves
 * the method, so the caller gets every row or none.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import selverio.constants.ConstantsConfPlanExcelEventos;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.StatusIntegracaoPonto;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

import selverio.tools.StringUtil;

/**
 * Declares no fields, so all working state lives in the locals of getResumoDiarioPonto and in the
 * database session that verificarExistenciaPonto obtains.
 */
public class LeituraMapaApuracaoPonto {
	
	/**
	 * Each element of objects must be a TreeMap, or the cast throws ClassCastException; an empty
	 * list returns an empty result. horaFinalInformada must not be null, because the comparison
	 * with 0.0 unboxes it. A value of 0.0 keeps each slot's own HORA_FINALn, and any other value
	 * becomes the end time of every worked slot in every row. The result has one entry per input
	 * row, in input order.
	 */
	public List<ColaboradorApuracaoPontoFolha> getResumoDiarioPonto(List objects, Double horaFinalInformada) throws Exception {
		// Filled only as each row passes all of its slot checks, and returned only if every row
		// does.
		List<ColaboradorApuracaoPontoFolha> apuracoesPonto = new ArrayList<ColaboradorApuracaoPontoFolha>();
		
		// One iteration per collaborator row. A row holds NR_REGISTRO plus up to 31 numbered
		// groups: DATAn, STATUSn, HORA_INICIOn, HORA_INICIO_INTERVALOn, HORA_FINAL_INTERVALORn and
		// HORA_FINALn.
		for (Object object : objects) {			
			TreeMap dados = (TreeMap) object;
			
			// data, status and aux are shared by all 31 slots of this row, but each slot assigns
			// them before reading them, so no value carries over from one slot to the next.
			Date data = null;
			Integer status = null;
			// These start at 0.0 but are reassigned in the worked-day branch before use; the
			// zero-hour branch writes literal 0.0 values and never reads them.
			Double horaInicio = 0.0;
			Double horaInicioIntervalo = 0.0;
			Double horaFinalIntervalo = 0.0;
			Double horaFinal = 0.0;
			String aux = "";
			
			// toString is applied to whatever object the cell holds, so a Double cell holding 123
			// yields the search text "123.0", not "123". A missing NR_REGISTRO key gives null and
			// throws NullPointerException.
			String numeroRegistro = dados.get("NR_REGISTRO").toString();
			
			// The collaborator is resolved before any slot is read, so an unknown registration
			// number stops the row before any status or date work.
			Colaborador colaborador = (Colaborador)  CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(),"numeroRegistro", numeroRegistro, 0);
			if (colaborador == null) {
				// Throwing here also discards every row already built in this call, because
				// apuracoesPonto is only returned at the end.
				throw new ExceptionService("Colaborador  inexistente para o codigo: " + numeroRegistro);
			}
			
			// Holds this row's summaries in slot order. Empty slots and STATUS_DESCARTE slots add
			// nothing, so the list can hold anywhere from 0 to 31 entries.
			List<ResumoDiarioApuracaoPontoColaborador> resumosDiarios = new ArrayList<ResumoDiarioApuracaoPontoColaborador>();
			
			//VERIFICAÇÃO DATA01
			if (dados.get("DATA1") != null && !"".equals(dados.get("DATA1"))){
				// Each slot builds its own summary object, so filling it never changes an entry
				// already in resumosDiarios. The object is added only at the end of its branch.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				// The guard above has already excluded null and empty text, so formataData cannot
				// return null here. A non-String cell fails the cast, and text not in
				// day/month/year form throws ParseException.
				data = formataData((String) dados.get("DATA1"));				
				
				// If the STATUS1 key is missing, aux is null and the substring call below throws
				// NullPointerException.
				aux = (String) dados.get("STATUS1");
				// Only the first two characters of the cell reach StringUtil.refina, so a cell
				// such as "12 - text" is reduced to "12". A cell shorter than two characters makes
				// substring throw StringIndexOutOfBoundsException.
				aux = StringUtil.refina(aux.substring(0, 2));
				// new Integer throws NumberFormatException when the refined text is not a whole
				// number, which aborts the whole call like the explicit checks do.
				status = new Integer(aux);
				
				// Resolves the parsed code to its StatusIntegracaoPonto through the status
				// property. The branches below compare this object's getStatus() against the
				// ConstantsConfPlanExcelEventos values, not the parsed number.
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					// An unknown code is fatal for the whole call, and it is reported before the
					// duplicate query runs.
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// STATUS_DESCARTE is tested first, so the && skips the database for discarded
				// slots. For every other status the duplicate test runs before the branch, so a
				// stored date is rejected whatever the day type. verificarExistenciaPonto returns
				// false when a stored summary exists, hence == false.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				// These five statuses take the branch that reads no times. Every other status the
				// lookup returns counts as a worked day and must supply all four HORA cells.
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Reached for the four zero-hour statuses other than STATUS_DESCARTE. The
						// HORA_*1 cells are never read here, so they may be absent or hold
						// anything.
						resumo.setDataResumo(data);
						// All four times are stored as 0.0, so the day keeps an entry with no
						// hours. For STATUS_DESCARTE none of this runs and the day gets no entry
						// at all.
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO1");
					// Each cell is cast to Double, so text or another number type throws
					// ClassCastException rather than reaching the null test below.
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO1");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR1");					
					// With horaFinalInformada at 0.0 the end time comes from HORA_FINAL1. With
					// 17.5 the slot ends at 17.5 whatever HORA_FINAL1 holds, and HORA_FINAL1 is
					// then not read at all.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL1") : horaFinalInformada;
					
					// If a key is absent, get returns null and this test throws. A 0.0 value
					// passes, and the four values are stored as given, with no comparison between
					// them.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					// Takes the parsed date and the four times unchanged. The link back to the
					// owning holder is set only after all 31 slots of the row are done.
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}

			//VERIFICAÇÃO DATA02
			if (dados.get("DATA2") != null && !"".equals(dados.get("DATA2"))){
				// Slot 2 reads DATA2, STATUS2, HORA_INICIO2, HORA_INICIO_INTERVALO2,
				// HORA_FINAL_INTERVALOR2 and HORA_FINAL2, and runs only when DATA2 is present and
				// not empty. It does not depend on slot 1, so DATA1 may be blank while DATA2 is
				// filled.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA2"));				
				
				aux = (String) dados.get("STATUS2");
				// A one-character cell such as "7" is too short for substring(0, 2) and throws, so
				// single-digit codes must be written with two characters, as "07".
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Each filled slot that is not STATUS_DESCARTE runs its own count query, so a row
				// with all 31 dates filled issues 31 status lookups and up to 31 count queries.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// If slot 1 was also a zero-hour status, the list now holds two zero
						// entries, in slot order.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
					
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO2");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO2");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR2");					
					// The test reads only the parameter, never the row, so within one call either
					// every worked slot uses its own HORA_FINALn or every worked slot uses
					// horaFinalInformada.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL2") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA03
			if (dados.get("DATA3") != null && !"".equals(dados.get("DATA3"))){
				// Slot 3 uses the keys ending in 3. Example: slot 1 worked, slot 2 STATUS_DESCARTE
				// and slot 3 STATUS_FALTAS give a two-entry list, slot 1 with its times and slot 3
				// with zeros.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				// Overwrites the shared data local, so the error messages in this slot name slot
				// 3's date rather than an earlier one.
				data = formataData((String) dados.get("DATA3"));				
				
				aux = (String) dados.get("STATUS3");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// The count query sees only summaries already stored, not those built earlier in
				// this call, so the same date in two slots of one row is not reported by this
				// check.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO3");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO3");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR3");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL3") : horaFinalInformada;
					
					// If HORA_INICIO_INTERVALO3 is missing from the map, get returns null, this
					// test throws, and the rows built so far in this call are discarded with it.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA04
			if (dados.get("DATA4") != null && !"".equals(dados.get("DATA4"))){
				// Slot 4 uses the keys ending in 4. A failure here also drops the summaries
				// already built for slots 1 to 3, since the row's holder is created only after
				// slot 31.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA4"));				
				
				aux = (String) dados.get("STATUS4");
				aux = StringUtil.refina(aux.substring(0, 2));
				// Example: "10 text" in STATUS4 is cut to "10" and parsed to the Integer used for
				// the lookup; a cell whose refined two characters are not numeric fails here with
				// NumberFormatException.
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 4. The HORA_*4 cells are ignored for these statuses
						// even when they hold times.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO4");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO4");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR4");					
					// Example: with horaFinalInformada 0.0 and HORA_FINAL4 holding 18.0, 18.0 is
					// stored; with horaFinalInformada 20.0, 20.0 is stored and the cell is not
					// read.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL4") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA05
			if (dados.get("DATA5") != null && !"".equals(dados.get("DATA5"))){
				// Slot 5 uses the keys ending in 5. Like every slot it works on its own new
				// summary object.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA5"));				
				
				aux = (String) dados.get("STATUS5");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				// The status table is queried again for every filled slot, even when consecutive
				// slots carry the same code.
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					// Throws before anything is added for slot 5, so a duplicate date leaves
					// resumosDiarios unchanged; the exception then ends the whole call.
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO5");
					// The four HORA cells are read one by one and checked for null only after all
					// four are read. A non-Double cell still throws at its own cast first.
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO5");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR5");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL5") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA06
			if (dados.get("DATA6") != null && !"".equals(dados.get("DATA6"))){
				// Slot 6 uses the keys ending in 6. If DATA6 holds text the formatter cannot read,
				// formataData throws ParseException, which leaves the loop and the method with
				// nothing returned.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA6"));				
				
				aux = (String) dados.get("STATUS6");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// A date already stored for this collaborator fails here even when STATUS6 is a
				// zero-hour status, because this check runs before the branch.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 6. The date still comes from DATA6, so the entry
						// stays tied to its day.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO6");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO6");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR6");					
					// The conditional evaluates only one side, so when horaFinalInformada is
					// non-zero the HORA_FINAL6 cell is never fetched or cast.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL6") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA07
			if (dados.get("DATA7") != null && !"".equals(dados.get("DATA7"))){
				// Slot 7 uses the keys ending in 7. Trace: DATA7 filled, STATUS7 worked,
				// horaFinalInformada 0.0 and HORA_FINAL7 absent leave horaFinal null, and the null
				// test below throws naming slot 7's date.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA7"));				
				
				aux = (String) dados.get("STATUS7");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					// Raised before the duplicate query, so an unknown code is reported even for a
					// date that is already stored.
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO7");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO7");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR7");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL7") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					// Stores the times exactly as read, with no rounding or range check, so
					// whatever unit the cells use passes through unchanged.
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA08
			if (dados.get("DATA8") != null && !"".equals(dados.get("DATA8"))){
				// Slot 8 uses the keys ending in 8 and is reached only if slots 1 to 7 of this row
				// raised nothing.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA8"));				
				
				aux = (String) dados.get("STATUS8");
				aux = StringUtil.refina(aux.substring(0, 2));
				// Leading zeros parse normally, so "08" becomes 8 for the lookup.
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// The query filters by collaborator, not by holder, so a stored summary on this
				// date under any holder of the same collaborator counts as a duplicate.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO8");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO8");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR8");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL8") : horaFinalInformada;
					
					// Only null is rejected; 0.0 or a negative Double passes and is stored
					// unchanged.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA09
			if (dados.get("DATA9") != null && !"".equals(dados.get("DATA9"))){
				// Slot 9 uses the keys ending in 9.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				// formataData builds a new SimpleDateFormat on each call, so the 31 slots of a row
				// build up to 31 formatters.
				data = formataData((String) dados.get("DATA9"));				
				
				aux = (String) dados.get("STATUS9");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 9. Its times are 0.0 whatever horaFinalInformada
						// holds, because the override is applied only in the worked branch.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO9");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO9");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR9");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL9") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						// Each message carries the collaborator's toString and the slot's date, so
						// the failing row and day can be located in the input.
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA10
			if (dados.get("DATA10") != null && !"".equals(dados.get("DATA10"))){
				// Slot 10 uses DATA10, STATUS10, HORA_INICIO10, HORA_INICIO_INTERVALO10,
				// HORA_FINAL_INTERVALOR10 and HORA_FINAL10. Keys are matched exactly, so the
				// suffix has no leading zero: DATA10 is read, not DATA010.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA10"));				
				
				aux = (String) dados.get("STATUS10");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// DATA10 is compared only with stored summaries. A matching date seen in an
				// earlier row of this same call is not counted.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO10");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO10");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR10");					
					// Example with horaFinalInformada 0.0: HORA_INICIO10 8.0,
					// HORA_INICIO_INTERVALO10 12.0, HORA_FINAL_INTERVALOR10 13.0 and HORA_FINAL10
					// 17.0 give a summary holding exactly those four values.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL10") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA11
			if (dados.get("DATA11") != null && !"".equals(dados.get("DATA11"))){
				// Slot 11 uses the keys ending in 11.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA11"));				
				
				aux = (String) dados.get("STATUS11");
				// Only two-character codes can be expressed: a cell "110" is cut to "11" before
				// refining and parsing.
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// These zero entries still carry a date, so later code can tell a
						// zero-hour day from a day with no entry at all, which is what
						// STATUS_DESCARTE and empty slots produce.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO11");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO11");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR11");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL11") : horaFinalInformada;
					
					// Same rule as every worked slot: all four values must be non-null, and
					// nothing else about them is checked.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA12
			if (dados.get("DATA12") != null && !"".equals(dados.get("DATA12"))){
				// Slot 12 uses the keys ending in 12. A row needs keys only for the slots it
				// fills; an absent DATA12 key makes get return null and skips the whole slot.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA12"));				
				
				aux = (String) dados.get("STATUS12");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					// This message appends data.toString(), so the date appears in Date's default
					// text form, while the other two messages use the dd/MM/yyyy form from
					// DateUtil.dateToStr.
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO12");
					// Each cast is separate, so the first non-Double cell among the four throws
					// before the later ones are read.
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO12");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR12");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL12") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					// Added only after all four values passed the null test, so no half-filled
					// summary enters the list.
					resumosDiarios.add(resumo);
				}				
			}
			//VERIFICAÇÃO DATA13
			if (dados.get("DATA13") != null && !"".equals(dados.get("DATA13"))){
				// Slot 13 uses the keys ending in 13.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA13"));				
				
				aux = (String) dados.get("STATUS13");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// The count query for slot 13 runs inside verificarExistenciaPonto on the session
				// returned by CoreBdUtil, one query per filled non-discard slot.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO13");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO13");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR13");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL13") : horaFinalInformada;
					
					// Example: horaFinalInformada 19.0 with HORA_FINAL13 absent passes this test
					// because horaFinal is 19.0; the same row fails when horaFinalInformada is
					// 0.0.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA14
			if (dados.get("DATA14") != null && !"".equals(dados.get("DATA14"))){
				// Slot 14 uses the keys ending in 14.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA14"));				
				
				aux = (String) dados.get("STATUS14");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// setDataResumo receives the Date now held in data. The next slot
						// reassigns data to a new parse result instead of changing this object, so
						// this entry keeps its own date.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO14");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO14");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR14");					
					// The end time for slot 14 follows the same parameter-or-cell choice as every
					// worked slot.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL14") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA15
			if (dados.get("DATA15") != null && !"".equals(dados.get("DATA15"))){
				// Slot 15 uses the keys ending in 15; only the key suffix differs from the other
				// slots.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA15"));				
				
				aux = (String) dados.get("STATUS15");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// A true result, meaning no stored summary, lets slot 15 continue; false raises
				// the "já esta alocado" error.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO15");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO15");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR15");					
					// Reads HORA_FINAL15 only when horaFinalInformada is 0.0.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL15") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA16
			if (dados.get("DATA16") != null && !"".equals(dados.get("DATA16"))){
				// Slot 16 uses the keys ending in 16.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA16"));				
				
				aux = (String) dados.get("STATUS16");
				// A null STATUS16 throws NullPointerException here, not ExceptionService, so a
				// caller that catches only ExceptionService does not receive a missing status cell
				// as a validation message.
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 16, written in the same position in the list that
						// the slot's number implies among the filled slots.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO16");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO16");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR16");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL16") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						// Raised as ExceptionService, unlike the cast and parse failures earlier
						// in the slot, which surface as their own exception types.
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA17
			if (dados.get("DATA17") != null && !"".equals(dados.get("DATA17"))){
				// Slot 17 uses the keys ending in 17.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA17"));				
				
				aux = (String) dados.get("STATUS17");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					// The status row must exist in the database before a sheet that uses its code
					// can be read; there is no fallback status.
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 17; its time fields never hold null, even though the
						// HORA_*17 cells may be absent.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO17");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO17");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR17");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL17") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					// At this point all four values are known to be non-null, so the setters
					// receive real Doubles.
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA18
			if (dados.get("DATA18") != null && !"".equals(dados.get("DATA18"))){
				// Slot 18 uses the keys ending in 18. Slots are visited by number, not by date, so
				// if only slots 3 and 18 are filled, slot 3's entry comes first even if DATA18 is
				// the earlier date.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA18"));				
				
				aux = (String) dados.get("STATUS18");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Duplicate test for DATA18, again skipped entirely for STATUS_DESCARTE.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO18");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO18");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR18");					
					// Uses the parameter when it is non-zero, and otherwise the HORA_FINAL18 cell
					// cast to Double.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL18") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA19
			if (dados.get("DATA19") != null && !"".equals(dados.get("DATA19"))){
				// Slot 19 uses the keys ending in 19.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				// A DATA19 cell holding a Date or number instead of text fails the String cast
				// with ClassCastException before formataData runs.
				data = formataData((String) dados.get("DATA19"));				
				
				aux = (String) dados.get("STATUS19");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 19.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO19");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO19");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR19");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL19") : horaFinalInformada;
					
					// If HORA_FINAL_INTERVALOR19 is missing, the row fails here; the key is read
					// with that exact spelling.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA20
			if (dados.get("DATA20") != null && !"".equals(dados.get("DATA20"))){
				// Slot 20 uses the keys ending in 20.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA20"));				
				
				aux = (String) dados.get("STATUS20");
				// Same two-character rule: STATUS20 must hold at least two characters, and only
				// those two are used.
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					// The collaborator's toString appears in the message, so its format depends on
					// Colaborador.
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO20");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO20");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR20");					
					// With horaFinalInformada non-zero, slot 20's end time matches every other
					// worked slot in this call.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL20") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA21
			if (dados.get("DATA21") != null && !"".equals(dados.get("DATA21"))){
				// Slot 21 uses the keys ending in 21.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA21"));				
				
				aux = (String) dados.get("STATUS21");
				aux = StringUtil.refina(aux.substring(0, 2));
				// The Integer built here is used only for the lookup below; later decisions use
				// the looked-up object's getStatus().
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// A true result means the count was 0 or null, so slot 21's date is free for this
				// collaborator.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 21; this is the only output for the four zero-hour
						// statuses, and no times are taken from the row.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO21");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO21");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR21");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL21") : horaFinalInformada;
					
					// Rejects the slot if any of the four times is missing after the end-time
					// choice above.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA22
			if (dados.get("DATA22") != null && !"".equals(dados.get("DATA22"))){
				// Slot 22 uses the keys ending in 22.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				// An empty DATA22 string was already filtered out, so reaching this line means the
				// cell held non-empty text.
				data = formataData((String) dados.get("DATA22"));				
				
				aux = (String) dados.get("STATUS22");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Runs before the branch, so even a STATUS_FOLGA entry for DATA22 is refused when
				// that date is already stored.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO22");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO22");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR22");					
					// Example: horaFinalInformada 16.0 replaces any HORA_FINAL22 value, including
					// one later than 16.0.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL22") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					// The entry joins the list right after slot 21's, if slot 21 produced one.
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA23
			if (dados.get("DATA23") != null && !"".equals(dados.get("DATA23"))){
				// Slot 23 uses the keys ending in 23.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA23"));				
				
				aux = (String) dados.get("STATUS23");
				aux = StringUtil.refina(aux.substring(0, 2));
				// NumberFormatException from this parse is not wrapped, so its message shows the
				// refined text rather than the collaborator or date.
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 23.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO23");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO23");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR23");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL23") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						// The date in this message comes from DATA23, formatted as dd/MM/yyyy.
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA24
			if (dados.get("DATA24") != null && !"".equals(dados.get("DATA24"))){
				// Slot 24 uses the keys ending in 24.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA24"));				
				
				aux = (String) dados.get("STATUS24");
				aux = StringUtil.refina(aux.substring(0, 2));
				// status is reassigned for every slot, so a failure here never reuses slot 23's
				// code.
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				// Same five-way test as the other slots; STATUS_DESCARTE falls in here but adds
				// nothing because of the inner test.
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO24");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO24");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR24");					
					// HORA_FINAL24 is read only when the parameter is 0.0.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL24") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA25
			if (dados.get("DATA25") != null && !"".equals(dados.get("DATA25"))){
				// Slot 25 uses the keys ending in 25.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA25"));				
				
				aux = (String) dados.get("STATUS25");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				// Looks up the code for slot 25; a null result is handled just below.
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Skipped for STATUS_DESCARTE, so a discarded slot 25 never costs a database
				// query.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 25.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO25");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO25");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR25");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL25") : horaFinalInformada;
					
					// Only null is tested; a stored 0.0 end time passes.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA26
			if (dados.get("DATA26") != null && !"".equals(dados.get("DATA26"))){
				// Slot 26 uses the keys ending in 26.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA26"));				
				
				aux = (String) dados.get("STATUS26");
				// Two characters are taken before refining, so any text after them in STATUS26 has
				// no effect.
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					// Throws with the dd/MM/yyyy form of DATA26, which is the form the date cell
					// is expected to use.
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO26");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO26");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR26");					
					// When horaFinalInformada is non-zero, a missing HORA_FINAL26 does not fail
					// the row.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL26") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA27
			if (dados.get("DATA27") != null && !"".equals(dados.get("DATA27"))){
				// Slot 27 uses the keys ending in 27.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA27"));				
				
				aux = (String) dados.get("STATUS27");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				// A status code absent from the database stops the call at slot 27 with
				// ExceptionService.
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 27.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO27");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO27");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR27");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL27") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					// Stores the chosen end time, either HORA_FINAL27 or the parameter.
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA28
			if (dados.get("DATA28") != null && !"".equals(dados.get("DATA28"))){
				// Slot 28 uses the keys ending in 28; short months simply leave the later slots
				// empty, and empty slots are skipped.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA28"));				
				
				aux = (String) dados.get("STATUS28");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Checks DATA28 against stored summaries for this collaborator before the day type
				// is considered.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO28");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO28");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR28");					
					// Same end-time choice as every worked slot, applied to HORA_FINAL28.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL28") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA29
			if (dados.get("DATA29") != null && !"".equals(dados.get("DATA29"))){
				// Slot 29 uses the keys ending in 29 and is skipped whenever DATA29 is absent or
				// empty.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				// formataData's lenient parsing means a day number past the month's end is not
				// rejected here; it rolls over into the next month.
				data = formataData((String) dados.get("DATA29"));				
				
				aux = (String) dados.get("STATUS29");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 29.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO29");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO29");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR29");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL29") : horaFinalInformada;
					
					// A missing HORA_INICIO29 or interval cell fails the row here.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA30
			if (dados.get("DATA30") != null && !"".equals(dados.get("DATA30"))){
				// Slot 30 uses the keys ending in 30.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA30"));				
				
				aux = (String) dados.get("STATUS30");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Duplicate test for DATA30.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO30");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO30");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR30");					
					// HORA_FINAL30 or the parameter, chosen by the same 0.0 test.
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL30") : horaFinalInformada;
					
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			//VERIFICAÇÃO DATA31
			if (dados.get("DATA31") != null && !"".equals(dados.get("DATA31"))){
				// Slot 31 is the last slot read. Any key with a higher suffix, such as DATA32, is
				// ignored, since only suffixes 1 to 31 are looked up.
				ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
				
				data = formataData((String) dados.get("DATA31"));				
				
				aux = (String) dados.get("STATUS31");
				aux = StringUtil.refina(aux.substring(0, 2));
				status = new Integer(aux);
				
				StatusIntegracaoPonto statusFolha = (StatusIntegracaoPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto(),"status",status,0);
				
				if (statusFolha == null){
					throw new ExceptionService("Status Inexistente para o Colaborador: " + colaborador.toString() + " dia: " + data.toString());
				}
				
				// Last duplicate test for this row. After it, only the time checks of slot 31 can
				// still fail the row.
				if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) && verificarExistenciaPonto(colaborador,data,statusFolha) == false){
					throw new ExceptionService("Colaborador " + colaborador.toString() + " já esta alocado para a Data " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
				}
									
				if (statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE) 
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FOLGA)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTAS)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_ATESTADO)
						|| statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_FALTA_LEGAL)){
					
					//GRAVAR COLABORADORA COM HORAS 00:00 E STATUS ATESTADO, FOLGA, FALTA LEGAL, FALTA INJUSTIFICADA
					if (!statusFolha.getStatus().equals(ConstantsConfPlanExcelEventos.STATUS_DESCARTE)){
						// Zero entry for slot 31.
						resumo.setDataResumo(data);
						resumo.setHoraInicio(0.0);
						resumo.setHoraInicioIntervalo(0.0);
						resumo.setHoraFinalIntervalo(0.0);
						resumo.setHoraFinal(0.0);					
						resumosDiarios.add(resumo);						
					}
				}else{					
					//GRAVAR COLABORADORA NA DATA SELECIONADA COM HORA INICIO E HORA FIM
					horaInicio = (Double) dados.get("HORA_INICIO31");
					horaInicioIntervalo = (Double) dados.get("HORA_INICIO_INTERVALO31");
					horaFinalIntervalo = (Double) dados.get("HORA_FINAL_INTERVALOR31");					
					horaFinal = horaFinalInformada == 0.0 ? (Double) dados.get("HORA_FINAL31") : horaFinalInformada;
					
					// Once this passes, the row is complete and no more exceptions come from its
					// slots.
					if (horaInicio == null || horaInicioIntervalo == null || horaFinalIntervalo == null || horaFinal == null){
						throw new ExceptionService("Valor invalido para o Colaborador: " + colaborador.toString() + " na Data: " + DateUtil.dateToStr(data, "dd/MM/yyyy"));
					}
									
					resumo.setDataResumo(data);
					resumo.setHoraInicio(horaInicio);
					resumo.setHoraInicioIntervalo(horaInicioIntervalo);
					resumo.setHoraFinalIntervalo(horaFinalIntervalo);					
					resumo.setHoraFinal(horaFinal);
					
					resumosDiarios.add(resumo);
				}				
			}
			
			// One holder is created per row even when no slot produced a summary, so a row with
			// every slot empty still appears in the result with an empty list.
			ColaboradorApuracaoPontoFolha colabApPonto = new ColaboradorApuracaoPontoFolha();
			colabApPonto.setColaborador(colaborador);
			colabApPonto.setResumoDiario(resumosDiarios);
			
			// Sets the back-reference on every summary. verificarExistenciaPonto reaches the
			// collaborator through resumo.colaboradorApuracaoPonto.colaborador, so a summary
			// stored without this link would not be counted by later duplicate checks.
			for (ResumoDiarioApuracaoPontoColaborador resumosDiario : colabApPonto.getResumoDiario()) {
				resumosDiario.setColaboradorApuracaoPonto(colabApPonto);			
			}
			
			// Reached only after all 31 slots pass, so a failing row adds nothing, and its
			// exception also discards the rows already added.
			apuracoesPonto.add(colabApPonto);
		}
		
		return apuracoesPonto;
	}
	
	/**
	 * Parses day/month/year text separated by slashes into a Date, using the default locale and
	 * time zone. Null or an empty string returns null instead of throwing. A new SimpleDateFormat
	 * is built on each call, so no formatter instance is shared between calls.
	 */
	public Date formataData(String data) throws Exception {
		if (data != null && !data.equals("")) {
			Date date = null;
			try {				
				DateFormat formatter;
				// SimpleDateFormat is lenient by default, so day 32 of a 31-day month becomes day
				// 1 of the following month. With four year letters, a two-digit year such as 24 is
				// taken literally as year 24. parse(String) stops at the end of the pattern, so
				// trailing text is ignored.
				formatter = new SimpleDateFormat("dd/MM/yyyy");
				date = formatter.parse(data);
			} catch (ParseException e) {
				// The ParseException is rethrown unchanged, so the caller sees its original
				// message and error offset.
				throw e;
			}

			return date;
		}

		return null;
	}
	
	//RETORNA TRUE SE AINDA NAO EXISTIR RESUMO DIARIO DO COLABORADOR NA DATA
	private boolean verificarExistenciaPonto(Colaborador colaborador,Date data, StatusIntegracaoPonto statusFolha) {
		// Counts stored summaries with this date that belong to this collaborator. coalesce keeps
		// the result from being null, and any count above zero means the date is taken.
		String hql = " select coalesce(count(resumo.identificador),0) ";
		hql += " from ResumoDiarioApuracaoPontoColaborador resumo ";		
		// Compares dataResumo with =, so only stored summaries whose date equals the parsed Date
		// are counted.
		hql += " where  resumo.dataResumo = :data ";
		// The path goes through colaboradorApuracaoPonto, which is why getResumoDiarioPonto sets
		// that back-reference on every summary it builds.
		hql += " and  resumo.colaboradorApuracaoPonto.colaborador = :colaborador ";
	
		// Binds both named parameters on a query created from the session returned by CoreBdUtil.
		// uniqueResult returns the single count, cast to Long.
		Long retorno = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("colaborador", colaborador).setParameter("data", data).uniqueResult();
		
		// A null result is treated like zero. retorno != 0 unboxes the Long, so a count of 3
		// returns false and a count of 0 returns true.
		if (retorno != null && retorno != 0){
			return false;
		}
		
		return true;
	}
}
