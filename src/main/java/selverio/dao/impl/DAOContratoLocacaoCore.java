/*
 * Queries rental contracts (ContratoLocacao). It checks whether an asset is already held by
 * another open contract, finds which open contracts are due for an assessment on a date, and lists
 * every contract that ever held an asset. Static and instance methods alike take the session from
 * CoreBdUtil and build HQL. An exclusion clause, and the binding of its parameter, are added only
 * when a contract id to exclude is given.
 */
package selverio.dao.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.Empresa;
import selverio.model.vo.Equipamento;
import selverio.model.vo.GrupoContrLocacao;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOContratoLocacaoCore extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ContratoLocacao.class;
	}

	/**
	 * Finds an open contract (no closing) holding the asset whose term overlaps the period from the
	 * start to the end date.
	 */
	public static ContratoLocacao getOutroContratoComAtivo(Equipamento ativo, Date dataInicial, Date dataFinal,
			Long idContratoLocacao) {
		
		Session s = CoreBdUtil.getInstance().getSession();

		// Overlap: either endpoint lies inside the contract term, or the term starts inside the
		// given range.
		String query = "SELECT c.itemContratoLocacao.contratoLocacao FROM ContratoLocacaoBem c "
				+ "WHERE c.ativo.identificador = :idAtivo AND ("
				+ "       (:dataInicial BETWEEN c.itemContratoLocacao.contratoLocacao.dataInicialVigencia AND c.itemContratoLocacao.contratoLocacao.dataFinalVigencia)"
				+ "    OR (:dataFinal   BETWEEN c.itemContratoLocacao.contratoLocacao.dataInicialVigencia AND c.itemContratoLocacao.contratoLocacao.dataFinalVigencia) "
				+ "    OR (c.itemContratoLocacao.contratoLocacao.dataInicialVigencia BETWEEN :dataInicial AND :dataFinal) "
				+ "    ) "
				+ "  AND c.itemContratoLocacao.contratoLocacao.fechamentoContratoLocacao.identificador is  null ";
		
		// A null or 0 id excludes nothing, and any other id leaves that contract out, so a saved
		// contract is not reported as conflicting with itself. The same test guards the binding
		// below and must stay identical.
		if(idContratoLocacao != null && idContratoLocacao != 0)
			query +=  "AND c.itemContratoLocacao.contratoLocacao.identificador != :idContratoLocacao";
		
		Query q = s.createQuery(query);
		
		q.setLong("idAtivo", ativo.getIdentificador());
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		
		if(idContratoLocacao != null && idContratoLocacao != 0)
			q.setLong("idContratoLocacao", idContratoLocacao);
		
		// Example: a term from day 10 to day 20, checked against a range from day 5 to day 25, has
		// neither range endpoint inside it, yet it matches because its start lies in the range.
		// More than one overlapping open contract makes uniqueResult throw.
		return (ContratoLocacao) q.uniqueResult();
	}

	public static List<ContratoLocacao> findContratosPorPeriodo(Date dataApuracao, GrupoContrLocacao grupoContrLocacao,
			Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		// Keeps open, non-pre-contract contracts of type 0 for the company whose term starts on or
		// before the assessment date. It then drops contracts already assessed on or after that
		// date, and those whose term end is covered by the latest assessment. Example: with the
		// last assessment on day 20, a date of day 15 excludes the contract, and day 25 includes
		// it unless its term ended by day 20. A contract never assessed has a null max, so both
		// NOT EXISTS hold and it stays.
		String query = "select distinct c FROM ContratoLocacao c "
				+ " left join c.fechamentoContratoLocacao f"
				+ " left join c.grupoContrLocacao g"
				+ " WHERE f.identificador is null"
				+ " AND c.tipoContrato.tipoContrato = :tipoContrato "
				+ " AND c.empresa = :empresa "
				+ " AND c.preContrato = :isPreContrato "
				+ " AND (:grupoContrLocacao =0 or g.identificador = :grupoContrLocacao) "
				+ " AND CAST(c.dataInicialVigencia AS date)<=:dataApuracao "
				+ " AND NOT EXISTS(SELECT contrato "
				+ "     FROM ContratoLocacao contrato "
				+ "     WHERE c.identificador=contrato.identificador "
				+ "     AND :dataApuracao<=(SELECT max(a.dataApuracao) "
				+ "         FROM ApuracaoLocacao a "
				+ "         INNER JOIN a.apuracaoLocacaoContrato ac "
				+ "         WHERE ac.contratoLocacao.identificador=c.identificador)) "
				+ "AND NOT EXISTS(SELECT contrato "
				+ "     FROM ContratoLocacao contrato "
				+ "     WHERE c.identificador=contrato.identificador "
				+ "     AND CAST(c.dataFinalVigencia AS date)<=(SELECT max(a.dataApuracao) "
				+ "         FROM ApuracaoLocacao a "
				+ "         INNER JOIN a.apuracaoLocacaoContrato ac "
				+ "         WHERE ac.contratoLocacao.identificador=c.identificador)) ";

		Query q = s.createQuery(query);

		q.setShort("tipoContrato", (short) 0);
		q.setShort("isPreContrato", (short) 0);

		// Data para pesquisa
		q.setDate("dataApuracao", dataApuracao);

		q.setEntity("empresa", empresa);

		// Without a group, 0 is bound, and the "= 0" branch lets every group through, including
		// contracts with no group thanks to the left join.
		if (grupoContrLocacao != null) {
			q.setLong("grupoContrLocacao", grupoContrLocacao.getIdentificador());
		} else {
			q.setLong("grupoContrLocacao", 0);
		}

		return q.list();
	}

	private static Integer getMonthFromDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.MONTH is zero-based, so January yields 0 and December 11.
		return c.get(Calendar.MONTH);
	}

	public ContratoLocacao getContratoAbertoAtivo(Equipamento ativo, Long idContrato) {
		Session session = CoreBdUtil.getInstance().getSession();

		// Finds any open contract (no closing) with the asset among its items, except idContrato
		// when it is positive. setMaxResults(1) returns one such contract, in no set order,
		// instead of throwing on several, and null when there are none.
		String hql = "select c from ContratoLocacao c inner join c.itensContratoLocacao i inner join i.contratoLocacaoBem cb inner join cb.ativo ativo left join c.fechamentoContratoLocacao f "
				+ "where ativo=:ativo and f.identificador is null ";
		if (idContrato != null && idContrato > 0) {
			hql += "and c.identificador!=:idContrato";
		}

		Query query = session.createQuery(hql);

		query.setEntity("ativo", ativo);
		if (idContrato != null && idContrato > 0) {
			query.setLong("idContrato", idContrato);
		}

		query.setMaxResults(1);

		return (ContratoLocacao) query.uniqueResult();
	}

	public List<ContratoLocacao> getContratoLocacaoByAtivo(Long idAtivo) {
		// Returns every contract, open or closed, with an item holding the asset; distinct
		// collapses a contract that holds it through several items.
		String hql = "select distinct(contrato) from ContratoLocacao contrato "
				+ "inner join contrato.itemContratoLocacao item "
				+ "inner join item.contratoLocacaoBem contratoBem "
				+ "where contratoBem.ativo.identificador=:idAtivo ";

		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery(hql);
		q.setLong("idAtivo", idAtivo);

		return q.list();
	}
	
}
