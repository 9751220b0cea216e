/*
 * Helpers for BI reports: collection type checks, relative date expressions turned into dates,
 * parameter strings converted to typed values, a report parameter map, and a serial code. The last
 * four public methods each create a new Aux helper, so no state carries over between calls.
 */
package selverio.utilities.impl.businessintelligence;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import selverio.exceptions.ExceptionService;
import selverio.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import selverio.finder.queryfieldfinder.finderrestrictions.OpFinder;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.BusinessIntelligenceDados;
import selverio.model.vo.DadoAdicionalBI;
import selverio.model.vo.DadoAdicionalBIExp;
import selverio.model.vo.Empresa;
import selverio.model.vo.WhereNodeBIExp;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.util.CoreReportUtil;
import selverio.utilities.CoreUtility;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.nfunk.jep.ParseException;

public class UtilityBusinessIntelligence extends CoreUtility {
	
	private static Logger logger = Logger.getLogger(UtilityBusinessIntelligence.class);
	
	public boolean classISCollecion(Class<?> type) {
		if (classISList(type)) {
			return true;
		}
		if (classISSet(type)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only the interfaces declared directly on type are checked, plus type itself. ArrayList,
	 * which declares List, gives true, but a class that gets List only through a superclass or a
	 * subinterface gives false.
	 */
	public boolean classISList(Class<?> type) {
		Class<?>[] interfaces = type.getInterfaces();
		for (Class c : interfaces) {
			if (c.equals(List.class)) {
				return true;
			}
		}
		if (type.equals(List.class)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Works the same way for Set: HashSet gives true, while TreeSet, which declares only
	 * NavigableSet, gives false.
	 */
	public boolean classISSet(Class<?> type) {
		Class<?>[] interfaces = type.getInterfaces();
		for (Class c : interfaces) {
			if (c.equals(Set.class)) {
				return true;
			}
		}
		if (type.equals(Set.class)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The base date comes from one of four variable names; the offsets are then added to it.
	 */
	public Date convertExpression(WhereNodeBIExp expressao) {
		Date base = null;
		if (expressao == null) {
			return null;
		}
		if (expressao.getVariavel() == null) {
			return null;
		}
		if (expressao.getVariavel().equalsIgnoreCase("data_atual")) {
			base = DateUtil.getCurrentDate();
		}else if(expressao.getVariavel().equalsIgnoreCase("data_atual_hora")){
			base = DateUtil.getCurrentDateTime();
		} else if(expressao.getVariavel().equalsIgnoreCase("primeiro_dia_mes")){
			base = DateUtil.getCurrentDate();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(base);
			// getMinimum of DAY_OF_MONTH is 1, so this gives the first day of the current month.
			gc.set(Calendar.DAY_OF_MONTH, gc.getMinimum(Calendar.DAY_OF_MONTH));
			base = gc.getTime();
		} else if(expressao.getVariavel().equalsIgnoreCase("ultimo_dia_mes")){
			base = DateUtil.getCurrentDate();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(base);
			gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
			base = gc.getTime();
		}
		// A missing offset counts as zero.
		Short years = expressao.getAnos();
		Short dias = expressao.getDias();
		Short horas = expressao.getHoras();
		Short meses = expressao.getMeses();
		if (years == null) {
			years = 0;
		}
		if (dias == null) {
			dias = 0;
		}
		if (horas == null) {
			horas = 0;
		}
		if (meses == null) {
			meses = 0;
		}
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(base);
		// For ultimo_dia_mes the day is set to 1 before the month shift, so a 31st cannot roll
		// into the next month; the target month's maximum is applied afterwards. Example: Jan 31
		// with meses = 1 gives Jan 1, then Feb 1, then the last day of February.
		if (expressao.getVariavel().equalsIgnoreCase("ultimo_dia_mes")) {
			gc.set(Calendar.DAY_OF_MONTH, 1);
		}
		// Each field is set to its sum and the calendar rolls over on overflow: December (11) plus
		// 2 months becomes February of the next year.
		gc.set(Calendar.YEAR, (gc.get(Calendar.YEAR) + (years)));
		gc.set(Calendar.MONTH, (gc.get(Calendar.MONTH) + meses));
		if (expressao.getVariavel().equalsIgnoreCase("ultimo_dia_mes")) {
			gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		// Days and hours are added after the month end is fixed, so ultimo_dia_mes with dias = 1
		// gives the first of the following month.
		gc.set(Calendar.DATE, (gc.get(Calendar.DATE) + dias));
		gc.set(Calendar.HOUR_OF_DAY, (gc.get(Calendar.HOUR_OF_DAY) + horas));
		base = gc.getTime();
		return base;
	}
	
	/**
	 * Here data_atual uses the current date and any other name uses the current date-time. The
	 * offsets are applied first and the first- or last-day snap comes afterwards, so the snap
	 * follows whatever month the offsets reach.
	 */
	public Date convertExpression(DadoAdicionalBIExp expressao) {
		Date base = null;
		if (expressao == null) {
			return null;
		}
		if (expressao.getVariavel() == null) {
			return null;
		}
		if (expressao.getVariavel().equalsIgnoreCase("data_atual")) {
			base = DateUtil.getCurrentDate();
		}else{
			base = DateUtil.getCurrentDateTime();
		}
		Short years = expressao.getAnos();
		Short dias = expressao.getDias();
		Short horas = expressao.getHoras();
		Short meses = expressao.getMeses();
		if (years == null) {
			years = 0;
		}
		if (dias == null) {
			dias = 0;
		}
		if (horas == null) {
			horas = 0;
		}
		if (meses == null) {
			meses = 0;
		}
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(base);
		gc.set(Calendar.YEAR, (gc.get(Calendar.YEAR) + (years)));
		// add clamps the day to the target month, so Jan 31 plus one month becomes the last day of
		// February.
		gc.add(Calendar.MONTH, meses);
		gc.set(Calendar.DATE, (gc.get(Calendar.DATE) + dias));
		gc.set(Calendar.HOUR_OF_DAY, (gc.get(Calendar.HOUR_OF_DAY) + horas));
		if(expressao.getVariavel().equalsIgnoreCase("primeiro_dia_mes")){
			gc.set(Calendar.DAY_OF_MONTH, gc.getMinimum(Calendar.DAY_OF_MONTH));
		} else if(expressao.getVariavel().equalsIgnoreCase("ultimo_dia_mes")){
			gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		base = gc.getTime();
		return base;
	}
	
	/**
	 * A null class or null value gives null; otherwise the OpFinder for the class parses the
	 * string.
	 */
	public Object convertStringToObject(String classe, String value) {
		if (classe == null) {
			return null;
		}
		OpFinder op = FinderRestrictionsFactory.getRestrictions(classe, "dd/MM/yyyy hh:mm");
		Object param1 = null;
		if (value != null) {
			param1 = op.convertStrNativeValue(value);
		}
		return param1;
	}
	
	public static HashMap getParamsBI(HashMap h, BusinessIntelligence bi, Empresa emp) {
		return getParamsBI(h, bi.getDadosAdicionalBI(), bi, emp);
	}
	
	/**
	 * Only the top-level additional data is read, with no recursion into children. Values are
	 * keyed by description, and an image entry with the same description replaces a parameter
	 * value because it is put later. The map passed in is filled and returned, and a new one is
	 * made when it is null.
	 */
	public static HashMap getParamsBI(HashMap h, List dadosAdicionais, BusinessIntelligence bi, Empresa emp) {
		if (h == null) {
			h = new HashMap();
		}
		for (Object o : dadosAdicionais) {
			DadoAdicionalBI d = (DadoAdicionalBI) o;
			h.put(d.getDescricaoParametro(), CoreUtilityFactory.getUtilityBusinessIntelligence().convertStringToObject(d.getClasseParametro(), d.getValorParametro()));
		}
		for (Object o : bi.getDadosImagens()) {
			BusinessIntelligenceDados d = (BusinessIntelligenceDados) o;
			h.put(d.getDescricao(), d.getDados());
		}
		CoreReportUtil.instance(emp).getDefaultParams(h);
		return h;
	}
	
	/**
	 * The serial joins the company CNPJ, the responsible person's CNPJ and the identifier, each
	 * run through completaZeros at widths 14, 14 and 6.
	 */
	public void generateSerialBI(BusinessIntelligence bi) {
		String serial = "";
		serial += StringUtil.completaZeros(StringUtil.refina(bi.getEmpresa().getPessoa().getComplemento().getCnpj()), 14, true);
		serial += StringUtil.completaZeros(StringUtil.refina(bi.getPessoaResponsavel().getComplemento().getCnpj()), 14, true);
		serial += StringUtil.completaZeros(bi.getIdentificador().toString(), 6, true);
		bi.setSerialLocalBI(serial);
	}
	
	public void buildBIDadosAdicionaisFromObj(Object obj, BusinessIntelligence bi) throws ExceptionService {
		new AuxBuildParamsDadosFromObj().buildBIDadosAdicionais(obj, bi);
	}
	
	public void buildExprDefValuesBI(BusinessIntelligence bi) throws ExceptionService {
		new AuxBuildDefaValuesParams().buildDefValuesParams(bi);
	}
	
	public String buildParamsToString(BusinessIntelligence bi) throws ExceptionService {
		return new AuxBuildDefaParamsToString().buildParamsToString(bi);
	}
	
	public String prepareAndCleanQuery(String query, Map parametros) throws ParseException {
		return new AuxPrepareQuery().prepareAndCleanQuery(query, parametros);
	}
	
}
