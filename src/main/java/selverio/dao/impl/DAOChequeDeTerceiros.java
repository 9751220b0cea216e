/*
 * Queries third-party cheques on the shared Hibernate session. It checks for a cheque with the
 * same bank data read from a CoreRequestContext and finds the borderos holding a cheque. It also
 * lists cheques by entry or due period and sums four balances. Each sum adds c.valor over matching
 * cheques and turns the null that SQL gives for no rows into 0.0. Open balances keep cheques with
 * no compensation, no payment write-off group and no compensation row pointing at them. Returned
 * balances need a compensation of the return type, code 2, with no write-off and no titulo.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ChequeTerceiros;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOChequeDeTerceiros extends CoreBaseDAO {

	public Class getVOClass() {
		return ChequeTerceiros.class;
	}

	/**
	 * The request must hold numero as an Integer and agencia, conta and banco as Strings, or the
	 * casts fail; an empty list means no cheque has all four values.
	 */
	public List verificarDadosCheque(CoreRequestContext request) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from ChequeTerceiros c where c.numero = :numero and c.agencia = :agencia  and c.contaCorrente = :conta and c.banco = :banco");
		q.setInteger("numero", (Integer) request.getAttribute("numero"));
		q.setString("agencia", (String) request.getAttribute("agencia"));
		q.setString("conta", (String) request.getAttribute("conta"));
		q.setString("banco", (String) request.getAttribute("banco"));
		return q.list();
	}

	/**
	 * The request must hold idChequeTerceiros as a Long; the result is every bordero movement
	 * joined to that cheque.
	 */
	public List verificaBordero(CoreRequestContext request){

			Session s = CoreBdUtil.getInstance().getSession();
			String query = "select distinct b from BorderoChequeTerceirosMovBancario b inner join b.chequeTerceiros c where c.identificador = :id";
			Query q = s.createQuery(query);
			q.setLong("id",(Long) request.getAttribute("idChequeTerceiros"));
			return q.list();
	}
	
	/**
	 * Dates are bound without time and between is inclusive, so cheques entered on dataInicial or
	 * dataFinal are included; only cheques of the given company are listed.
	 */
	public List verificarChequeTerceiros(Long idPessoa, Date dataInicial, Date dataFinal, Empresa empresa){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT  distinct c FROM ChequeTerceiros c INNER JOIN c.pessoa p WHERE "
				+ "p.identificador = :idPessoa AND c.dataEntrada BETWEEN :dataInicial AND :dataFinal AND c.empresa = :empresa");
		q.setLong("idPessoa", idPessoa);
		q.setDate("dataInicial",dataInicial);
		q.setDate("dataFinal",dataFinal);
		q.setEntity("empresa", empresa);
		
		return q.list();
	}
	
	/**
	 * Returns the match as a list, which is empty when the id is unknown.
	 */
	public List findChequeTerceiros(Long idChequeTerceiros){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM ChequeTerceiros c WHERE c.identificador = :idChequeTerceiros");
		q.setLong("idChequeTerceiros",idChequeTerceiros);
		
		return q.list();
	}
	
	
	public Double saldoChequesNaoCompensados(Long idPessoa){
		Session s = CoreBdUtil.getInstance().getSession();
		// Left joins keep cheques that have no compensation. The tc.codigo test lets a null tc
		// pass, as tc is null whenever cc is null; a compensation saved only on its own row (by
		// its cheque) also counts.
		Query q = s.createQuery("SELECT  sum(c.valor) FROM ChequeTerceiros c INNER JOIN c.pessoa p left JOIN c.grupodeBaixaPag g left JOIN c.compensacaoCheque cc left JOIN cc.tipoCompensacaoChTerceiros tc left JOIN c.baixaChequeTerceiros dv WHERE "
				+ "p.identificador = :pessoa AND cc is null AND g is null and (tc is null or tc.codigo != :tipoCompensacao) "
				+ "and not exists (select cp from CompensacaoChequeTerceiros cp where cp.cheque = c)");
		// Example: a person with no open cheques gets a null sum, which is turned into 0.0 below.
		q.setLong("pessoa",idPessoa);
		q.setShort("tipoCompensacao",(short)2); //tipo devolucao
		Double valor =(Double)  q.uniqueResult();
		Double ret = (Double) q.uniqueResult();
		ret = (ret != null)? ret :0.0;
		return ret;
	}
	
	/**
	 * Same filters as saldoChequesNaoCompensados, but over people linked to the group whose id is
	 * bound to the parameter named pessoa.
	 */
	public Double saldoChequesNaoCompensadosGrupoPessoa(Long idGrupoPessoa){
		Session s = CoreBdUtil.getInstance().getSession();
		// The alias gp is the person group and g is the payment write-off group,
		// and the filters below use each name for its own join.
		Query q = s.createQuery("SELECT  sum(c.valor) FROM ChequeTerceiros c INNER JOIN c.pessoa p inner join p.grupoPessoas gp left JOIN c.grupodeBaixaPag g left JOIN c.compensacaoCheque cc left JOIN cc.tipoCompensacaoChTerceiros tc left JOIN c.baixaChequeTerceiros dv WHERE "
				+ "gp.identificador = :pessoa AND cc is null AND g is null and (tc is null or tc.codigo != :tipoCompensacao) "
				+ "and not exists (select cp from CompensacaoChequeTerceiros cp where cp.cheque = c)");
		q.setLong("pessoa",idGrupoPessoa);
		q.setShort("tipoCompensacao",(short)2); //tipo devolucao
		Double ret = (Double) q.uniqueResult();
		ret = (ret != null)? ret :0.0;
		return ret;
	}
	
	/**
	 * Inner joins keep only cheques that have a compensation; here g names the person group, not
	 * the write-off group as in the open-balance queries.
	 */
	public Double saldoChequesDevolvidosGrupoPessoas(Long idGrupoPessoa){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT  sum(c.valor) FROM ChequeTerceiros c inner JOIN c.compensacaoCheque cc inner JOIN cc.tipoCompensacaoChTerceiros t inner JOIN c.pessoa p inner JOIN p.grupoPessoas g "
				+ "left JOIN c.baixaChequeTerceiros dv WHERE g.identificador = :pessoa AND (t.codigo = :devolvido) and dv is null and cc.titulo is null");
		q.setLong("pessoa",idGrupoPessoa);
		q.setShort("devolvido",(short)2);
		Double ret = (Double) q.uniqueResult();
		ret = (ret != null)? ret :0.0;
		return ret;
	}

	/**
	 * Person-level form of saldoChequesDevolvidosGrupoPessoas, with the same return-type and
	 * write-off filters.
	 */
	public Double saldoChequesDevolvidos(Long idPessoa){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT  sum(c.valor) FROM ChequeTerceiros c inner JOIN c.compensacaoCheque cc inner JOIN cc.tipoCompensacaoChTerceiros t inner JOIN c.pessoa p "
				+ "left JOIN c.baixaChequeTerceiros dv WHERE p.identificador = :pessoa AND (t.codigo = :devolvido) and dv is null and cc.titulo is null");
		q.setLong("pessoa",idPessoa);
		q.setShort("devolvido",(short)2);
		Double ret = (Double) q.uniqueResult();
		ret = (ret != null)? ret :0.0;
		return ret;
	}
	
	/**
	 * Unlike the balance sums, this requires dv to be null, does not test the compensation type,
	 * and has no subquery on CompensacaoChequeTerceiros; due-date bounds are inclusive and bound
	 * without time.
	 */
	public List findChquesTerceirosNaoCompByDataVenc(Date dataVencimentoInicial, Date dataVencimentoFinal, Empresa empresa){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct ch FROM ChequeTerceiros ch left JOIN ch.grupodeBaixaPag g left JOIN ch.compensacaoCheque cc left JOIN cc.tipoCompensacaoChTerceiros t left JOIN ch.baixaChequeTerceiros dv WHERE" +
				" ch.dataVencimento BETWEEN :dataVencimentoInicial AND :dataVencimentoFinal AND (cc is null) AND (g is null) AND (dv is null) AND ch.empresa = :empresa");
		q.setDate("dataVencimentoInicial",dataVencimentoInicial);
		q.setDate("dataVencimentoFinal",dataVencimentoFinal);
		q.setEntity("empresa",empresa);
		return q.list();
	}

}
