/*
 * Sums ICMS DIFAL sharing amounts from outgoing own invoices per state, and looks up earlier DIFAL
 * records through the DAO. calcularValoresApuracaoIcmsDifal reads dataInicial, dataFinal and
 * empresa from the request context and passes them to getValoresIcmsDifalSaida. That method runs
 * an HQL aggregation, gets each row back as a map, attaches the UnidadeFederativa entity to it,
 * and appends one extra row that carries the summed sender share under the company's own state.
 * The two find methods only unpack request attributes and delegate to the DAO.
 */
package selverio.service.impl.apuracaoicmsdifal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoIcmsDifalOrigemDestino;
import selverio.model.vo.Empresa;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ServiceApuracaoIcmsDifalOrigemDestino extends CoreService {

	/**
	 * Each of these constants equals the name of a method in this class.
	 */
	public static final String CALCULAR_VALORES_APURACAO_ICMS_DIFAL = "calcularValoresApuracaoIcmsDifal";
	public static final String FIND_APURACAO_MES_ANTERIOR = "findApuracaoMesAnterior";
	public static final String FIND_OBRIG_IMCS_DIFAL_MES_ANTERIOR_POR_UF = "findObrigIcmsDifalMesAnteriorPorUF";	

	public List calcularValoresApuracaoIcmsDifal(CoreRequestContext r)
			throws ExceptionService {
		Date dataInicial = (Date) r.getAttribute("dataInicial");
		Date dataFinal = (Date) r.getAttribute("dataFinal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");

		List lista =  getValoresIcmsDifalSaida(dataInicial, dataFinal, empresa);
		return  lista;
	}

	public List getValoresIcmsDifalSaida(Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
		Session s = CoreBdUtil.getInstance().getSession();
		// Groups the fiscal book entries of own invoices by state. Only non-cancelled (0) outgoing
		// (1) entries of the company whose book date falls in the range are counted, and HAVING
		// drops states whose three sums add up to zero or less.
		Query q = s.createQuery(
				  "SELECT sum(l.valorIcmsPartilhaRem) as VALOR_REM,"
				+ " sum(l.valorIcmsPartilhaDest) as VALOR_DEST,"
				+ " sum(l.valorFundoPobreza) as VALOR_FUNDO_POBREZA,"
				+ " l.uf.identificador as ID_UF"
				+ " FROM NotaFiscalPropria n " 
				+ " inner join n.livrosFiscais l"
				+ " WHERE l.dataLivro between :dataInicial and :dataFinal "
				+ "  and l.empresa = :empresa "
				+ "  and l.cancelado = :naoCancelado "
				+ "  and l.entradaSaidaNaturezaOp = :saida"
				+ " GROUP BY l.uf.identificador"
				+ " HAVING (sum(l.valorIcmsPartilhaRem) + sum(l.valorIcmsPartilhaDest)" 
				+ " +sum(l.valorFundoPobreza) )" 
				+ " > 0");
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("naoCancelado", Short.valueOf("0"));
		q.setShort("saida", Short.valueOf("1"));
		// Each result row becomes a map keyed by the select aliases, which the loop below reads by
		// name.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		Double valorRemetente = 0.0;
		if (lista != null) {
			for (Object o : lista) {
				HashMap h  = (HashMap) o;
				// Accumulates the sender share across all states; for example, states with
				// VALOR_REM 10 and 5 give 15.
				valorRemetente = valorRemetente + (Double) h.get("VALOR_REM");
				UnidadeFederativa uf = (UnidadeFederativa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUnidadeFederativa(), (Long) h.get("ID_UF"));
				h.put("UF", uf);
			}
			// When the total sender share is positive, one extra row is appended with that total,
			// zero destination and poverty-fund values, and the state of the company's address
			// city. With no rows the total stays 0 and nothing is added.
			if (valorRemetente > 0) {
				HashMap h = new HashMap();
				h.put("VALOR_REM", valorRemetente);
				h.put("VALOR_DEST", 0.0);
				h.put("VALOR_FUNDO_POBREZA", 0.0);
				h.put("UF", empresa.getPessoa().getEndereco().getCidade().getUf());
				lista.add(h);
			}
		}
		return lista;
	}
	
	public ApuracaoIcmsDifalOrigemDestino findApuracaoMesAnterior(CoreRequestContext r)
			throws ExceptionService {
		Date dataInicial = (Date) r.getAttribute("dataInicial");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		
		
		return CoreDAOFactory.getInstance().getDAOApuracaoIcmsDifalOrigemDestino().findApuracaoMesAnterior(dataInicial, empresa);
	}

	
	public Object findObrigIcmsDifalMesAnteriorPorUF(CoreRequestContext r) {
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		UnidadeFederativa uf = (UnidadeFederativa) r.getAttribute("uf");
		return CoreDAOFactory.getInstance().getDAOApuracaoIcmsDifalOrigemDestino().findObrigIcmsDifalMesAnteriorPorUF(uf, empresa);
	}
	

}
