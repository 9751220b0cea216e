/*
 * Answers title queries on the current session taken from CoreBdUtil. These cover which releases,
 * borderos and baixas refer to a title, balances built from sums of title and baixa values, and
 * title lookups by person, invoice and date ranges. Each method builds an HQL query, binds named
 * parameters and then lists the rows, takes one row, or turns a count into a Boolean. The balances
 * are subtracted in Java from separately queried sums. Only atualizaArquivoDocumento writes,
 * through a bulk HQL update.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.LiberacaoTitulos;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Titulo;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for Titulo: lookups of what depends on a title (baixas, borderos, releases) and of balances.
 * The balance of a title is its value less the value of its baixas.
 */
public class DAOTitulo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Titulo.class;
	}

	/**
	 * Releases that have at least one item for the title; distinct keeps a release with several
	 * such items from appearing more than once.
	 */
	@SuppressWarnings("unchecked")
	public List<LiberacaoTitulos> findLiberacaoTituloPorTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct l from LiberacaoTitulos l inner join l.itemLiberacao i where i.titulo = :titulo");
		q.setEntity("titulo", titulo);
		return q.list();
	}

	/**
	 * Sum of the balances of the person's realised receivable titles; 0 when there are none.
	 */
	public Double findSaldoTitulosAberto(Long idPessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Only titles with pagRec = 1 and provisao = 1 are summed; coalesce turns an empty sum
		// into 0, so uniqueResult returns a number even when no title matches.
		Query q = s.createQuery("select coalesce(sum(t.valor), 0) from Titulo t where t.pessoa.identificador = :idPessoa and t.pagRec = 1 and t.provisao = 1");
		q.setLong("idPessoa", idPessoa);
		Double valor = ((Number) q.uniqueResult()).doubleValue();
		// Baixas are filtered by the same conditions through b.titulo, so both sums cover the same
		// titles: titles of 100 and 50 with baixas of 30 give 150 - 30 = 120.
		q = s.createQuery("select coalesce(sum(b.valor), 0) from BaixaTitulo b where b.titulo.pessoa.identificador = :idPessoa and b.titulo.pagRec = 1 and b.titulo.provisao = 1");
		q.setLong("idPessoa", idPessoa);
		Double baixas = ((Number) q.uniqueResult()).doubleValue();
		return valor - baixas;
	}

	/**
	 * True when at least one BorderoTitulos lists the title among its items; the count is read
	 * through Number and compared with 0.
	 */
	public Boolean existeBorderosPorTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select count(b) from BorderoTitulos b inner join b.itemBorderoTitulos t where t = :titulo");
		q.setEntity("titulo", titulo);
		return ((Number) q.uniqueResult()).longValue() > 0;
	}

	/**
	 * The path runs from bordero item to release item to title, so a title counts here only when
	 * it reaches a payment bordero through a release.
	 */
	public Boolean existeBorderoPagamentoPorTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select count(b) from BorderoPagamento b inner join b.itemBordero i inner join i.itemLiberacao il where il.titulo = :titulo");
		q.setEntity("titulo", titulo);
		return ((Number) q.uniqueResult()).longValue() > 0;
	}

	public Boolean existeBaixaTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select count(b) from BaixaTitulo b where b.titulo = :titulo");
		q.setEntity("titulo", titulo);
		return ((Number) q.uniqueResult()).longValue() > 0;
	}

	@SuppressWarnings("unchecked")
	public List<BaixaTitulo> findBaixasPorTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from BaixaTitulo b where b.titulo = :titulo order by b.identificador");
		q.setEntity("titulo", titulo);
		return q.list();
	}

	/**
	 * distinct for the same reason as in the release lookup: one bordero may hold several matching
	 * items.
	 */
	@SuppressWarnings("unchecked")
	public List<BorderoTitulos> findBorderoPorTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct b from BorderoTitulos b inner join b.itemBorderoTitulos t where t = :titulo");
		q.setEntity("titulo", titulo);
		return q.list();
	}

	@SuppressWarnings("unchecked")
	public List<BorderoPagamento> findBorderoPagamentoPorTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct b from BorderoPagamento b inner join b.itemBordero i inner join i.itemLiberacao il where il.titulo = :titulo");
		q.setEntity("titulo", titulo);
		return q.list();
	}

	/**
	 * Value of the title less the value of its baixas.
	 */
	public Double getSaldoTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Only the baixas come from the database; the value is read from the passed object as it
		// stands, and a null value counts as 0: a value of 200 with baixas of 80 gives 120.
		Query q = s.createQuery("select coalesce(sum(b.valor), 0) from BaixaTitulo b where b.titulo = :titulo");
		q.setEntity("titulo", titulo);
		Double baixas = ((Number) q.uniqueResult()).doubleValue();
		Double valor = titulo.getValor() != null ? titulo.getValor() : 0.0;
		return valor - baixas;
	}

	/**
	 * Total value of the titles of the invoice; 0 when it has none.
	 */
	public Double findValorTitulosNotaPropria(NotaFiscalPropria nota) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select coalesce(sum(t.valor), 0) from Titulo t where t.notaFiscalPropria = :nota");
		q.setEntity("nota", nota);
		return ((Number) q.uniqueResult()).doubleValue();
	}

	/**
	 * True when the person has a title due before the date whose baixas do not cover its value.
	 */
	public Boolean existeTitulosVencidos(Long idPessoa, Date dataVencimento) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The due-date test is strict, so a title due on the given date is not counted. The
		// correlated subquery sums each title's baixas, and coalesce lets a title without baixas
		// compare against 0. A title of 100 with baixas of 100 is not overdue; one with baixas of
		// 60 is.
		Query q = s.createQuery("select count(t) from Titulo t where t.pessoa.identificador = :idPessoa and t.dataVencimento < :dataVencimento"
				+ " and t.valor > coalesce((select sum(b.valor) from BaixaTitulo b where b.titulo = t), 0)");
		q.setLong("idPessoa", idPessoa);
		q.setDate("dataVencimento", dataVencimento);
		return ((Number) q.uniqueResult()).longValue() > 0;
	}

	/**
	 * Writes only the document reference of the title.
	 */
	public void atualizaArquivoDocumento(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		// A bulk HQL update changes only arquivoDoc and goes around the session's loaded entities,
		// so a Titulo already held in the session keeps its old value.
		Query q = s.createQuery("update Titulo t set t.arquivoDoc = :doc where t.identificador = :id");
		q.setParameter("doc", titulo.getArquivoDoc());
		q.setLong("id", titulo.getIdentificador());
		q.executeUpdate();
	}

	/**
	 * Analytical cost centres (marca other than "0", the synthetic mark) of the company.
	 */
	@SuppressWarnings("unchecked")
	public List<CentroCusto> findCentroCustoAnalitico(Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// distinct drops repeats when a cost centre is linked to the company more than once; a
		// null marca is tested explicitly because <> alone would leave those rows out.
		Query q = s.createQuery("select distinct c from CentroCusto c inner join c.centroCustoEmpresa ce where ce.empresa = :empresa"
				+ " and (c.marca is null or c.marca <> :sintetica) order by c.codigo");
		q.setEntity("empresa", empresa);
		q.setString("sintetica", "0");
		return q.list();
	}

	/**
	 * The latest title is the one with the highest identifier, not the latest date; the result is
	 * null when the person has none.
	 */
	public Titulo findUltimoTituloPorPessoa(Pessoa pessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from Titulo t where t.pessoa = :pessoa order by t.identificador desc");
		q.setEntity("pessoa", pessoa);
		q.setMaxResults(1);
		return (Titulo) q.uniqueResult();
	}

	/**
	 * Titles of the company issued and due within the inclusive ranges. With exibirTitulosNotaPropria
	 * equal to 0, titles of own invoices are left out.
	 */
	@SuppressWarnings("unchecked")
	public List<Titulo> findTitulosPorDataEmissaoVencimento(Date dataEmissaoInicial, Date dataEmissaoFinal, Date dataVencimentoInicial,
			Date dataVencimentoFinal, Short exibirTitulosNotaPropria, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "from Titulo t where t.empresa = :empresa"
				+ " and t.dataEmissao between :dataEmissaoInicial and :dataEmissaoFinal"
				+ " and t.dataVencimento between :dataVencimentoInicial and :dataVencimentoFinal";
		// A null flag, or any value other than 0, keeps the titles of own invoices.
		if (exibirTitulosNotaPropria != null && exibirTitulosNotaPropria.shortValue() == 0) {
			hql += " and t.notaFiscalPropria is null";
		}
		// The ordering is appended after the optional filter, so the filter stays inside the where
		// clause.
		hql += " order by t.dataVencimento, t.identificador";
		Query q = s.createQuery(hql);
		q.setEntity("empresa", empresa);
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		q.setDate("dataVencimentoInicial", dataVencimentoInicial);
		q.setDate("dataVencimentoFinal", dataVencimentoFinal);
		return q.list();
	}

}
