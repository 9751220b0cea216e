/*
 * Imports NF-e XML files issued by the company. readXml parses one file and finds the recipient as
 * a Cliente and the issuer as an Empresa, matching the CNPJ or CPF text to stored records. It also
 * maps each det item to a DeParaItensNotaPropria for that client. createNotaPropria parses each
 * file again, passes the document and the chosen billing, payment, financial and accounting
 * options to UtilityProcessarNota, saves the resulting NotaFiscalPropria and pairs it with its
 * file. Lookups and saves use the session returned by the CoreBdUtil singleton.
 * processarArquivoXML serializes the NFe and protNFe elements into the XML store under the note's
 * identifier.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cliente;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.DeParaItensNotaPropria;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNfePropria;

public class UtilityImportarNotaPropria {

				/**
				 * Every child lookup in readXml and its helpers uses this namespace. An element in
				 * no namespace or in another one is not matched, so getChild returns null and the
				 * next chained call throws NullPointerException.
				 */
				Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

				/**
				 * Returns a map with the keys CLIENTE, EMITENTE and PRODUTOS. Throws
				 * ExceptionService when the recipient or issuer has no stored record.
				 */
				public HashMap readXml(File xml) throws JDOMException, IOException, ExceptionService {

								SAXBuilder sb = new SAXBuilder();
								// Reject DOCTYPE declarations so external entities are never resolved
								sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

								Document d = null;

								d = sb.build(xml);

								// The root element must have an NFe child that holds infNFe; the
								// root itself is not the NFe element.
								Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);

								HashMap h = new HashMap();

								// The recipient is resolved first because the item mapping below
								// is looked up per client.
								Cliente cliente = findDestinatario(inf);

								h.put("CLIENTE", cliente);
								Empresa empresa = findEmitente(inf);
								h.put("EMITENTE", empresa);

								h.put("PRODUTOS", findProdutos(inf, cliente));

								return h;
				}

				/**
				 * Uses the CNPJ when present and otherwise the CPF, and matches either against the
				 * same cnpj field. If dest has neither, getText is called on null and throws.
				 * uniqueResult fails if more than one Cliente shares the document number.
				 */
				private Cliente findDestinatario(Element inf) throws ExceptionService {

								String cnpj = "";

								if (inf.getChild("dest", n).getChild("CNPJ", n) != null) {
												cnpj = inf.getChild("dest", n).getChild("CNPJ", n).getText();
								} else {
												cnpj = inf.getChild("dest", n).getChild("CPF", n).getText();
								}

								String hql = " select c from Cliente c where c.pessoa.complemento.cnpj = :cnpj";

								Cliente cliente = (Cliente) CoreBdUtil.getInstance().getSession().createQuery(hql).setText("cnpj", cnpj).uniqueResult();

								if (cliente == null)
												throw new ExceptionService("Cliente não Encontrado com o CNPJ: " + cnpj);
								return cliente;
				}

				/**
				 * Same lookup as findDestinatario, applied to the emit element and matched against
				 * Empresa.
				 */
				private Empresa findEmitente(Element inf) throws ExceptionService {

								String cnpj = "";

								if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
												cnpj = inf.getChild("emit", n).getChild("CNPJ", n).getText();
								} else {
												cnpj = inf.getChild("emit", n).getChild("CPF", n).getText();
								}

								String hql = " select e from Empresa e where e.pessoa.complemento.cnpj = :cnpj";

								Empresa empresa = (Empresa) CoreBdUtil.getInstance().getSession().createQuery(hql).setText("cnpj", cnpj).uniqueResult();

								if (empresa == null)
												throw new ExceptionService("Emitente não Cadastrado com o CNPJ: " + cnpj);
								return empresa;
				}

				/**
				 * Produces one entry per det element in document order, so a product code that
				 * repeats is looked up once for each line it appears on.
				 */
				private List<DeParaItensNotaPropria> findProdutos(Element inf, Cliente cliente) {

								List<DeParaItensNotaPropria> deParaNota = new ArrayList<DeParaItensNotaPropria>();

								List lista = inf.getChildren("det", n);

								for (Object object : lista) {

												Element det = (Element) object;

												String codigo = det.getChild("prod", n).getChild("cProd", n).getText();

												String descricao = det.getChild("prod", n).getChild("xProd", n).getText();

												DeParaItensNotaPropria dePara = findParaNotaPropria(codigo, descricao, cliente);

												deParaNota.add(dePara);

								}

								return deParaNota;
				}

				/**
				 * Tries three cases in order: a mapping for this code and client, then any mapping
				 * for the code, then a new unsaved mapping. The XML description always replaces
				 * the stored one. Example: code A1 mapped only for another client fails the first
				 * query, is returned by the second query and is reassigned to this client. With
				 * several matching rows, get(0) takes the first, and the HQL sets no ordering.
				 */
				private DeParaItensNotaPropria findParaNotaPropria(String codigo, String descricao, Cliente cliente) {

								String hql = " from DeParaItensNotaPropria dePara  where  dePara.codigo = :codigo  and  dePara.cliente = :cliente ";

								List aux = CoreBdUtil.getInstance().getSession().createQuery(hql).setText("codigo", codigo).setEntity("cliente", cliente).list();

								if (aux != null && !aux.isEmpty()) {
												DeParaItensNotaPropria dePara = (DeParaItensNotaPropria) aux.get(0);
												dePara.setDescricao(descricao);
												return dePara;
								}

								hql = " from DeParaItensNotaPropria dePara  where  dePara.codigo = :codigo ";

								aux = CoreBdUtil.getInstance().getSession().createQuery(hql).setText("codigo", codigo).list();

								if (aux != null && !aux.isEmpty()) {
												DeParaItensNotaPropria dePara = (DeParaItensNotaPropria) aux.get(0);
												dePara.setDescricao(descricao);
												dePara.setCliente(cliente);
												return dePara;
								}

								DeParaItensNotaPropria dePara = new DeParaItensNotaPropria();
								dePara.setCodigo(codigo);
								dePara.setDescricao(descricao);
								dePara.setCliente(cliente);
								return dePara;
				}

				/**
				 * Builds a new SAXBuilder and document for each file and passes the same deParas
				 * and options to every note. Returns one HashMap per file, keyed NFE and FILE, in
				 * file order. An exception on any file propagates and ends the loop, so later
				 * files are not processed.
				 */
				public List createNotaPropria(List<File> files, List<DeParaItensNotaPropria> deParas, OpcoesFaturamento opcoesFaturamento, CondicoesPagamento condicaoPagamento, EmpresaFinanceiro empresaFinceira,
								OpcoesFinanceiras opcoesFinanceira, EmpresaContabilidade empresaContabil, String parcelas, Short respeitarImpostos) throws JDOMException, IOException, ExceptionService,
								ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionDatabase, ExceptionCFOPNotFound, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI,
								ExceptionCalculoPisCofins, ExceptionGeracaoTitulos, XMLStoreException {

								List aux = new ArrayList();
								for (File xml : files) {

												SAXBuilder sb = new SAXBuilder();
												// Reject DOCTYPE declarations so external entities are never resolved
												sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

												Document d = null;

												d = sb.build(xml);

												NotaFiscalPropria nota = new UtilityProcessarNota().getProcessarNota(d, deParas, opcoesFaturamento, condicaoPagamento, empresaFinceira, opcoesFinanceira, empresaContabil,
																parcelas, respeitarImpostos);

												// The reference returned by saveOrUpdate replaces
												// the built note, and that returned instance is what
												// goes into the result.
												nota = (NotaFiscalPropria) CoreDAOFactory.getInstance().getDAONotaFiscalPropria().saveOrUpdate(nota);

												HashMap hash = new HashMap();
												hash.put("NFE", nota);
												hash.put("FILE", xml);

												aux.add(hash);
								}
								return aux;
				}

				/**
				 * Unlike readXml, this serializes the whole NFe element, not infNFe, together with
				 * the sibling protNFe element. Each is written to a separate buffer and stored as
				 * text.
				 */
				private void processarArquivoXML(NotaFiscalPropria vo, File xml) throws JDOMException, IOException, XMLStoreException {

								Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

								SAXBuilder sb = new SAXBuilder();
								// Reject DOCTYPE declarations so external entities are never resolved
								sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

								Document d = null;

								d = sb.build(xml);

								Element inf = d.getRootElement().getChild("NFe", n);

								Element infProt = d.getRootElement().getChild("protNFe", n);

								ByteArrayOutputStream b = new ByteArrayOutputStream();
								new XMLOutputter().output(inf, b);
								b.flush();

								String contNota = new String(b.toByteArray());

								b = new ByteArrayOutputStream();
								new XMLOutputter().output(infProt, b);
								b.flush();

								String protocoloRec = new String(b.toByteArray());

								// The record is fetched or created by the note's identifier, and
								// the identifier is then set on it explicitly in either case.
								XMLNfePropria x = createXmlNotaPropria(vo);
								x.setIdNotaPropria(vo.getIdentificador());
								x.setConteudoXML(contNota);
								x.setConteudoAprovacao(protocoloRec);

								saveOrUpdateXMLNotaPropria(x);
				}

				/**
				 * Looks up the stored XML record by the note's identifier, or creates one.
				 */
				public static XMLNfePropria createXmlNotaPropria(NotaFiscalPropria notaFiscalPropria) throws XMLStoreException {
								return XMLStoreService.findOrCreateXMLNfePropria(notaFiscalPropria.getIdentificador());
				}

				public static void saveOrUpdateXMLNotaPropria(XMLNfePropria x) throws XMLStoreException {
								XMLStoreService.saveOrUpdate(x);
				}

				/**
				 * Returns true when a ParametrizacaoImportacaoNfePropria row exists. uniqueResult
				 * throws if there is more than one such row, so the check expects at most one.
				 */
				public boolean verificarExistenciaParametrizacaoNfe() {

								String hql = " select p  from ParametrizacaoImportacaoNfePropria p ";
								Object obj = CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
								if (obj != null) {
												return Boolean.TRUE;
								}
								return Boolean.FALSE;
				}
}
