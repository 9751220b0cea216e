/*
 * Returns a balance for one identificador from the DAO given by getDAOSaldoTitulo. The two Devedor
 * methods use getSaldoAbertoPessoa, and the two Vencido methods use getSaldoAbertoVencidoPessoa
 * with a diasTolerancia value. Within each pair the methods differ only in passing TIPO_PESSOA or
 * TIPO_GRUPO_PESSOA. All four fix the title kind to TIPO_TITULO_REC and turn a null DAO result
 * into 0.0 rather than returning null.
 */
package selverio.service.impl.saldotitulo;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoFinanceiroPessoa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPagRec;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPessoaGrupoPessoa;

public class ServiceSaldoTitulo extends CoreService {
	
	/**
	 * Each constant holds the text of one method name in this class.
	 */
	public static final String GET_SALDO_DEVEDOR_PESSOA = "getSaldoDevedorPessoa";
	public static final String GET_SALDO_DEVEDOR_GRUPO_PESSOA = "getSaldoDevedorGrupoPessoa";
	public static final String GET_SALDO_VENCIDO_PESSOA = "getSaldoVencidoPessoa";
	public static final String GET_SALDO_VENCIDO_GRUPO_PESSOA = "getSaldoVencidoGrupoPessoa";
	
	@SuppressWarnings("deprecation")
	public Double getSaldoDevedorPessoa(CoreRequestContext cq) throws ExceptionService {
		Long id = (Long) cq.getAttribute("identificador");
		
		// The identificador goes in the third argument position here; every other slot except the
		// last two is null.
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoPessoa(null, null, id, null, null, null, null, null, null
				, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA);
		// A missing result comes back as 0.0, so a caller cannot tell an absent balance from a
		// zero one.
		if (saldo != null) {
			return saldo.getValorSaldo();			
		} else {
			return 0.;
		}
	}
	
	@SuppressWarnings("deprecation")
	public Double getSaldoDevedorGrupoPessoa(CoreRequestContext cq) throws ExceptionService {
		Long id = (Long) cq.getAttribute("identificador");
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoPessoa(null, null, id, null, null, null, null, null, null
				, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_GRUPO_PESSOA);
		if (saldo != null) {
			return saldo.getValorSaldo();			
		} else {
			return 0.;
		}
	}

	@SuppressWarnings("deprecation")
	public Double getSaldoVencidoPessoa(CoreRequestContext cq) throws ExceptionService {
		Long id = (Long) cq.getAttribute("identificador");
		// Passed to the DAO unchanged; a null attribute reaches it as null.
		Integer diasTolerancia = (Integer) cq.getAttribute("diasTolerancia");
		// Unlike getSaldoAbertoPessoa, this DAO method takes the identificador second,
		// TIPO_TITULO_REC eighth and diasTolerancia eleventh.
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoVencidoPessoa(null, id, null, null, null, null, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC
				, null, null, diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA);
		if (saldo != null) {
			return saldo.getValorSaldo();			
		} else {
			return 0.;
		}
	}
	
	@SuppressWarnings("deprecation")
	public Double getSaldoVencidoGrupoPessoa(CoreRequestContext cq) throws ExceptionService {
		Long id = (Long) cq.getAttribute("identificador");
		Integer diasTolerancia = (Integer) cq.getAttribute("diasTolerancia");
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoVencidoPessoa(null, id, null, null, null, null, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC
				, null, null, diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_GRUPO_PESSOA);
		if (saldo != null) {
			return saldo.getValorSaldo();			
		} else {
			return 0.;
		}
	}
}
